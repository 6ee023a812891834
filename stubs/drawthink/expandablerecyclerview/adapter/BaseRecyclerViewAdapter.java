// Stand-in for the expandablerecyclerview library's BaseRecyclerViewAdapter (not served by any
// registry): a RecyclerView adapter over groups (RecyclerViewData) that shows every group row
// and, under each expanded group, its child rows. A click on a group that has children expands
// or collapses it.
package drawthink.expandablerecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.holder.BaseViewHolder;
import drawthink.expandablerecyclerview.listener.OnRecyclerViewListener;

import java.util.List;

/**
 * @param <T>  the group data
 * @param <S>  the child data
 * @param <VH> the holder the subclass creates for both kinds of row
 */
public abstract class BaseRecyclerViewAdapter<T, S, VH extends BaseViewHolder>
        extends RecyclerView.Adapter<VH> {

    private static final int VIEW_TYPE_GROUP = 1;
    private static final int VIEW_TYPE_CHILD = 2;

    private final Context mContext;
    private final List<RecyclerViewData> mDatas;
    private OnRecyclerViewListener.OnItemClickListener mItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<RecyclerViewData> datas) {
        mContext = context;
        mDatas = datas;
    }

    public abstract View getGroupView(ViewGroup parent);

    public abstract View getChildView(ViewGroup parent);

    public abstract VH createRealViewHolder(Context context, View view, int viewType);

    /**
     * @param groupViewType the view type of group rows
     * @param groupPosition the group's index in the data
     */
    public abstract void onBindGroupHolder(VH holder, int groupViewType, int groupPosition, T data);

    /**
     * @param flatPosition the row's position in the list as shown
     */
    public abstract void onBindChildpHolder(VH holder, int groupPosition, int childPosition,
                                            int flatPosition, S data);

    public void setOnItemClickListener(OnRecyclerViewListener.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < mDatas.size(); group++) {
            count += 1 + shownChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_GROUP : VIEW_TYPE_CHILD;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == VIEW_TYPE_GROUP ? getGroupView(parent) : getChildView(parent);
        return createRealViewHolder(mContext, view, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final VH holder, int position) {
        int[] location = locate(position);
        int groupPosition = location[0];
        int childPosition = location[1];
        RecyclerViewData data = mDatas.get(groupPosition);
        if (childPosition < 0) {
            onBindGroupHolder(holder, VIEW_TYPE_GROUP, groupPosition, (T) data.getGroupData());
            clickView(holder, holder.getGroupViewResId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onGroupClick(holder, view);
                }
            });
        } else {
            onBindChildpHolder(holder, groupPosition, childPosition, position,
                    (S) data.getChildList().get(childPosition));
            clickView(holder, holder.getChildViewResId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int flatPosition = holder.getAdapterPosition();
                    if (flatPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int[] clicked = locate(flatPosition);
                    if (mItemClickListener != null) {
                        mItemClickListener.onChildItemClick(flatPosition, clicked[0], clicked[1], view);
                    }
                }
            });
        }
    }

    /**
     * Toggles the clicked group when it has children, then reports the click with the group's
     * index in the data, whatever is expanded above it.
     */
    private void onGroupClick(VH holder, View view) {
        int flatPosition = holder.getAdapterPosition();
        if (flatPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int groupPosition = locate(flatPosition)[0];
        RecyclerViewData data = mDatas.get(groupPosition);
        int childCount = childCount(groupPosition);
        if (childCount > 0) {
            if (data.isExpanded()) {
                data.setExpanded(false);
                notifyItemRangeRemoved(flatPosition + 1, childCount);
            } else {
                data.setExpanded(true);
                notifyItemRangeInserted(flatPosition + 1, childCount);
            }
        }
        if (mItemClickListener != null) {
            mItemClickListener.onGroupItemClick(flatPosition, groupPosition, view);
        }
    }

    /**
     * The view with the holder's id inside the row, or the whole row when it has none.
     */
    private View clickView(VH holder, int id) {
        View view = holder.itemView.findViewById(id);
        return view != null ? view : holder.itemView;
    }

    private int childCount(int groupPosition) {
        List children = mDatas.get(groupPosition).getChildList();
        return children == null ? 0 : children.size();
    }

    private int shownChildCount(int groupPosition) {
        return mDatas.get(groupPosition).isExpanded() ? childCount(groupPosition) : 0;
    }

    /**
     * Maps a position in the shown list to {group index, child index}; the child index is -1
     * for a group row.
     */
    private int[] locate(int position) {
        int remaining = position;
        for (int group = 0; group < mDatas.size(); group++) {
            if (remaining == 0) {
                return new int[]{group, -1};
            }
            remaining--;
            int shown = shownChildCount(group);
            if (remaining < shown) {
                return new int[]{group, remaining};
            }
            remaining -= shown;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + getItemCount());
    }
}
