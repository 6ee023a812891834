// Stand-in for the expandablerecyclerview library's OnRecyclerViewListener (not served by any
// registry): the click callbacks of BaseRecyclerViewAdapter.
package drawthink.expandablerecyclerview.listener;

import android.view.View;

public interface OnRecyclerViewListener {

    interface OnItemClickListener {

        /**
         * @param position      the row's position in the list as shown
         * @param groupPosition the group's index in the adapter's data
         */
        void onGroupItemClick(int position, int groupPosition, View view);

        /**
         * @param position      the row's position in the list as shown
         * @param groupPosition the group's index in the adapter's data
         * @param childPosition the child's index in its group
         */
        void onChildItemClick(int position, int groupPosition, int childPosition, View view);
    }
}
