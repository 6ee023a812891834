package com.jalrano.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalrano.browser.utils.AppDavikActivityMgr;

/**
 * The leave-the-app confirmation that BrowserActivity shows when back is pressed at the start of
 * the history.
 */
public class OkDialogUtil {

    private OkDialogUtil() {
    }

    /**
     * OK finishes every registered activity, which closes the app; cancel only dismisses.
     */
    public static void showOkDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确定退出浏览器吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppDavikActivityMgr.getScreenManager().removeAllActivity();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
}
