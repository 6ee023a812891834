// Stand-in for the expandablerecyclerview library's BaseViewHolder (not served by any
// registry): the holder of one group or child row; the subclass names the view in each row
// that takes the row's clicks.
package drawthink.expandablerecyclerview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * @param viewType whether the view is a group row or a child row, as the adapter's
     *                 createRealViewHolder received it
     */
    public BaseViewHolder(Context context, View itemView, int viewType) {
        super(itemView);
    }

    /**
     * Id of the view in a group row that toggles the group and reports group clicks.
     */
    public abstract int getGroupViewResId();

    /**
     * Id of the view in a child row that reports child clicks.
     */
    public abstract int getChildViewResId();
}
