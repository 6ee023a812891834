package com.jalrano.browser;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Download confirmation for ads (read by AdsView). No custom dialog is used: USE_CUSTOM_DIALOG is
 * off, and the listener confirms every download at once.
 */
public class DownloadConfirmHelper {

    public static boolean USE_CUSTOM_DIALOG = false;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl,
                                      DownloadConfirmCallBack callBack) {
            if (callBack != null) {
                callBack.onConfirm();
            }
        }
    };

    private DownloadConfirmHelper() {
    }
}
