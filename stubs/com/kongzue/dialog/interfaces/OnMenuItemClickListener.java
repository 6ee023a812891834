// Stand-in for the kongzue dialog library's OnMenuItemClickListener (not served by any
// registry): told which BottomMenu item was picked.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {

    /**
     * @param text  the label of the picked item
     * @param index its index in the array given to BottomMenu.show
     */
    void onClick(String text, int index);
}
