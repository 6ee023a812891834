/*
 * Tests downloads that a page starts through the download listener the app sets on the current
 * tab's WebView, which Robolectric's shadow exposes. The first test grants storage access, sets a
 * download directory and starts a PDF download. It checks the name and size shown in the
 * DownloadDialog, and that OK queues one DownloadManager request into that directory. The second
 * test shows that a denied permission request, or the Wi-Fi-only setting on a mobile connection,
 * leads to no dialog.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.TextView;

import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.view.DownloadDialog;
import com.jalrano.browser.view.ToastWindow;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 19: a page's download asks for storage, shows the download dialog, and OK queues it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static DownloadListener downloads(BrowserActivity activity) {
        // Calling this listener plays a page's download in the same way the WebView would.
        return shadowOf(AppTest.tab(activity).getWebView()).getDownloadListener();
    }

    @Test
    public void downloadFromPageQueuesIntoChosenDirectory() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), "MyDownloads");
        // Stored before the activity starts; the request below must land in this directory.
        new PreferenceManager(app).setDownloadDirectory(dir.getPath());
        BrowserActivity activity = AppTest.start().get();

        // The file name comes from the Content-Disposition header, and the length is 2 500 000
        // bytes.
        downloads(activity).onDownloadStart("http://example.com/files/report.pdf", "TestAgent",
                "attachment; filename=\"report.pdf\"", "application/pdf", 2500000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadDialog && dialog.isShowing());
        assertEquals("report.pdf", ((DownloadDialog) dialog).getName());
        TextView size = dialog.findViewById(R.id.custom_dialog_download_size);
        // The size is in decimal megabytes with two decimals: 2 500 000 / 1 000 000 = 2.50, where
        // 1 048 576-byte megabytes would give 2.38.
        assertEquals("文件大小：2.50 MB", size.getText().toString());

        dialog.findViewById(R.id.custom_dialog_download_btn_ok).performClick();
        assertFalse(dialog.isShowing());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("http://example.com/files/report.pdf", shadowOf(request).getUri().toString());
        // The destination is the chosen directory joined with the name the dialog showed.
        assertEquals(Uri.fromFile(new File(dir, "report.pdf")), shadowOf(request).getDestination());
    }

    @Test
    public void noDownloadWithoutPermissionOrWithoutWifi() {
        BrowserActivity activity = AppTest.start().get();
        String url = "http://example.com/app.apk";

        // Denied: the system asks; the user says no and nothing follows.
        downloads(activity).onDownloadStart(url, "UA", null, "application/vnd.android.package-archive", 10);
        // Without a grant, the download asks for both storage permissions, with WRITE at index 1.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);
        // Request code 1 with both denied; the download is dropped, and no dialog is shown after
        // the idle.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppTest.idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Wi-Fi only, on a mobile connection: a toast and no dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        new PreferenceManager(activity).setDownloadWIFIEnable(true);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network of TYPE_MOBILE, so the Wi-Fi-only setting refuses the download.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        downloads(activity).onDownloadStart(url, "UA", null, "application/vnd.android.package-archive", 10);
        ToastWindow toast = ToastWindow.getInstance(activity);
        assertTrue(toast.isShowing());
        assertEquals(activity.getString(R.string.act_setting_download_toast),
                ((TextView) toast.getContentView().findViewById(R.id.custom_toast_content_text)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // Besides the toast, nothing reaches the download manager.
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
