package com.jalrano.browser.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import com.jalrano.browser.preference.PreferenceManager;

import java.io.File;

/**
 * Hands a confirmed download to the system DownloadManager.
 */
public class DownloadHandler {
    private static final String TAG = "DownloadHandler";

    /**
     * Queues the download of url into the preference's download directory under the file name
     * guessed from the URL, Content-Disposition and MIME type. The page's user agent and cookies go
     * with the request; with the Wi-Fi-only setting on, the request may use Wi-Fi only.
     *
     * @param size the size text shown to the user, used as the notification's description.
     * @return the DownloadManager id of the queued download, or -1 when it could not be queued.
     */
    public long onDownloadStart(Activity activity, PreferenceManager preferences, String url,
                                String userAgent, String contentDisposition, String mimetype,
                                String size) {
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            File dir = new File(preferences.getDownloadDirectory());
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e(TAG, "Cannot create the download directory " + dir);
            }
            request.setDestinationUri(Uri.fromFile(new File(dir, fileName)));
            if (!TextUtils.isEmpty(mimetype)) {
                request.setMimeType(mimetype);
            }
            if (!TextUtils.isEmpty(userAgent)) {
                request.addRequestHeader("User-Agent", userAgent);
            }
            String cookies = CookieManager.getInstance().getCookie(url);
            if (!TextUtils.isEmpty(cookies)) {
                request.addRequestHeader("Cookie", cookies);
            }
            if (preferences.getDownloadWIFIEnable()) {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            }
            request.setTitle(fileName);
            request.setDescription(size);
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager =
                    (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            return manager.enqueue(request);
        } catch (IllegalArgumentException | SecurityException e) {
            // DownloadManager takes only http and https URLs and paths it may write to.
            Log.e(TAG, "Cannot download " + url, e);
            return -1;
        }
    }
}
