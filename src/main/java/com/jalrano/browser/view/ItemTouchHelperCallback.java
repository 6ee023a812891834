/*
 * Looks up each holder's item in the adapter to tell the add tile apart, and gives every other
 * item drag flags but no swipe flags. When a drag passes over another item, onMove reorders the
 * adapter's data list to match and reports the move. onSelectedChanged and clearView bracket each
 * drag for holders that implement OnDragVHListener.
 */
package com.jalrano.browser.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jalrano.browser.adapter.BaseAbstractAdapter;
import com.jalrano.browser.database.bookmark.HomeBookMarks;

import java.util.Collections;
import java.util.List;

/**
 * Drag to reorder for the home grid. Items move in all four directions and are never swiped. The
 * add tile neither moves nor can be dropped on. Drags are started by HomeBookmarksAdapter itself
 * (startDrag), so long-press dragging is off here.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero drag and swipe flags keep the add tile from being picked up at all.
        if (isAddTile(recyclerView, viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                               RecyclerView.ViewHolder target) {
        // ItemTouchHelper never offers the add tile as a drop target; onMove checks it again
        // before touching the list.
        return !isAddTile(recyclerView, target);
    }

    /**
     * Moves the item in the adapter's list one step at a time, so the items between the two
     * positions shift by one, then notifies the adapter and its OnItemMoveListener.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // A holder has NO_POSITION while its item is being removed or the data changed before the
        // next layout; such a move is refused and the list stays as it is.
        if (adapter == null || fromPosition == RecyclerView.NO_POSITION
                || toPosition == RecyclerView.NO_POSITION || isAddTile(recyclerView, target)) {
            return false;
        }
        if (adapter instanceof BaseAbstractAdapter) {
            List<?> list = ((BaseAbstractAdapter<?>) adapter).getDataList();
            // Swapping step by step carries the item to its target and shifts the items between by
            // one. For example, moving from 1 to 4 in [A, B, C, D, E] swaps (1,2), (2,3) and
            // (3,4), giving [A, C, D, E, B].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
        }
        // The list already holds the new order when the adapter and the listener are told.
        adapter.notifyItemMoved(fromPosition, toPosition);
        if (adapter instanceof OnItemMoveListener) {
            ((OnItemMoveListener) adapter).onItemMove(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is disabled.
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Swipes are off, so a non-idle state here means a drag is starting; only that reaches
        // onItemSelected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super restores the dragged view's drawing state before the holder is told the drag has
        // finished.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
    }

    /**
     * Reads the item at the holder's current adapter position; adapters other than
     * BaseAbstractAdapter are treated as having no add tile.
     */
    private boolean isAddTile(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof BaseAbstractAdapter)) {
            return false;
        }
        Object item = ((BaseAbstractAdapter<?>) adapter).getItemData(holder.getAdapterPosition());
        return item instanceof HomeBookMarks && ((HomeBookMarks) item).getIsAdd();
    }
}
