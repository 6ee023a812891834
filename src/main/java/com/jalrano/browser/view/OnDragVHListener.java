package com.jalrano.browser.view;

/**
 * Implemented by view holders that react to being dragged. ItemTouchHelperCallback calls
 * onItemSelected when the drag starts and onItemFinish when it ends.
 */
public interface OnDragVHListener {

    void onItemSelected();

    void onItemFinish();
}
