// Stand-in for the kongzue dialog library's BottomMenu (not served by any registry): a list of
// items in a framework AlertDialog at the bottom of the screen; picking one dismisses the
// dialog and tells the listener.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;

public class BottomMenu {

    private final AlertDialog mDialog;
    /**
     * The dialog's own title area stays hidden when it is shown without a title, so a title set
     * after show() goes into this view, which is part of the dialog from the start.
     */
    private final TextView mTitleView;

    private BottomMenu(AppCompatActivity activity, final String[] items,
                       final OnMenuItemClickListener listener) {
        AlertDialog.Builder builder = DialogSettings.theme == DialogSettings.THEME.LIGHT
                ? new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                : new AlertDialog.Builder(activity);
        mTitleView = new TextView(builder.getContext());
        mTitleView.setTextAppearance(builder.getContext(),
                android.R.style.TextAppearance_DeviceDefault_DialogWindowTitle);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        mTitleView.setPadding(padding, padding, padding, padding / 2);
        mTitleView.setVisibility(View.GONE);
        builder.setCustomTitle(mTitleView);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(items[which], which);
            }
        });
        mDialog = builder.create();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Shows the items at once and returns the menu, so a title can still be set on it.
     */
    public static BottomMenu show(AppCompatActivity activity, String[] items,
                                  OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(activity, items, listener);
        menu.mDialog.show();
        return menu;
    }

    public BottomMenu setTitle(String title) {
        mDialog.setTitle(title);
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
        return this;
    }
}
