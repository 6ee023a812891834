package com.jalrano.browser.view;

/**
 * Told by ItemTouchHelperCallback after a dragged item has moved from one adapter position to
 * another.
 */
public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
