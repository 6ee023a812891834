/*
 * Handles download requests from a WebView. It first asks for storage read and write permission.
 * Once that is granted, it shows a dialog with the guessed file name and size, and passes the
 * download to DownloadHandler only when the dialog's OK button is pressed. The Context must be an
 * Activity, because it is cast both for the permission request and for the hand-off.
 */
package com.jalrano.browser.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.jalrano.browser.R;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.utils.AppNetworkMgr;
import com.jalrano.browser.utils.DownloadHandler;

public class BrowserDownloadListern implements DownloadListener {
    private DownloadHandler     mDownloadHandler;
    private Context             mContext;
    private PreferenceManager   mPreferenceManager;
    public BrowserDownloadListern(Context context){
        mContext = context;
        mDownloadHandler = new DownloadHandler();
        mPreferenceManager = new PreferenceManager(context);
    }
    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,final String mimetype, long contentLength) {
        // The outcome arrives in the callback. onDenied is empty, so a refused permission drops
        // the download without any message.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) mContext,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        //权限已经被允许
                        if (mPreferenceManager.getDownloadWIFIEnable() && !AppNetworkMgr.isWifiByType(mContext)){
                            ToastWindow.getInstance(mContext).showMessage(mContext.getResources().getString(R.string.act_setting_download_toast));
                            return ;
                        }
                        final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                        String size;
                        // A length of zero or less means no size is known, so a placeholder string
                        // is used instead. For example, 1048576 bytes formats to roughly 1 MB; the
                        // exact text depends on the platform formatter.
                        if (contentLength > 0)
                            size = Formatter.formatFileSize(mContext, contentLength);
                        else
                            size = mContext.getResources().getString(R.string.webView_download_no_size);
                        DownloadDialog downloadDialog = new DownloadDialog(mContext);
                        View.OnClickListener dialogListener = new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                // Only the OK button id starts the download. The formatted size
                                // string, not the byte count, is passed on to DownloadHandler.
                                if (view.getId() == R.id.custom_dialog_download_btn_ok){
                                    mDownloadHandler.onDownloadStart((Activity) mContext, mPreferenceManager,url, userAgent,contentDisposition,mimetype,size);
                                    downloadDialog.dismiss();
                                }
                            }
                        };
                        downloadDialog.show();
                        downloadDialog.setName(fileName);
                        downloadDialog.setSize(size);
                        downloadDialog.setmOkListener(dialogListener);
                    }

                    @Override
                    public void onDenied(String permission) {}
                });
    }
}
