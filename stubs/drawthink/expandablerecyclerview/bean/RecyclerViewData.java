// Stand-in for the expandablerecyclerview library's RecyclerViewData (not served by any
// registry): one group of an expandable list, its child items and whether it is expanded.
package drawthink.expandablerecyclerview.bean;

import java.util.List;

public class RecyclerViewData<T, S> {

    private final T mGroupData;
    private final List<S> mChildList;
    private boolean mExpanded;

    /**
     * A group that starts collapsed.
     */
    public RecyclerViewData(T groupData, List<S> childList) {
        this(groupData, childList, false);
    }

    public RecyclerViewData(T groupData, List<S> childList, boolean expanded) {
        mGroupData = groupData;
        mChildList = childList;
        mExpanded = expanded;
    }

    public T getGroupData() {
        return mGroupData;
    }

    public List<S> getChildList() {
        return mChildList;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}
