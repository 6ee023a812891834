/*
 * Exercises the WebViewClient each tab installs, calling its callbacks directly through the
 * WebView's shadow with main-frame GET requests built by the request helper. The first test checks
 * that mailto, intent and custom-scheme links and local files start other apps while http stays in
 * the browser, and reads each started intent from ShadowActivity. The second test checks that with
 * ad blocking on, a listed ad host gets an empty response and other hosts pass through, and that
 * an SSL error is cancelled.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Environment;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrano.browser.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/** Job 20: the links a page opens go to other apps; ad requests and bad certificates are stopped. */
@RunWith(RobolectricTestRunner.class)
public class LinksJobsTest {

    @Test
    public void linksGoToOtherApps() throws IOException {
        BrowserActivity activity = AppTest.start().get();
        WebView webView = AppTest.tab(activity).getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowActivity shadow = shadowOf(activity);

        // mailto becomes an ACTION_SEND intent; the address goes into EXTRA_EMAIL as a one-item
        // array and the subject query into EXTRA_SUBJECT.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:me@example.com?subject=Hi")));
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"me@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Another installed app takes zxing: links.
        ComponentName scanner = new ComponentName("com.example.scanner", "com.example.scanner.ScanActivity");
        // Registers a scanner activity with a VIEW filter for the zxing scheme (DEFAULT and
        // BROWSABLE), so the package manager has an app that can take such links.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(scanner);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("zxing");
        packages.addIntentFilterForActivity(scanner, filter);
        assertTrue(client.shouldOverrideUrlLoading(webView,
                request("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end")));
        Intent app = shadow.getNextStartedActivity();
        assertEquals(Uri.parse("zxing://scan/"), app.getData());
        assertEquals("com.example.scanner", app.getPackage());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
        // A bare zxing link is handed to another app the same way.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("zxing://scan/")));
        assertEquals(Uri.parse("zxing://scan/"), shadow.getNextStartedActivity().getData());
        // An ordinary web address stays in the browser.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("http://example.com/")));
        assertNull(shadow.getNextStartedActivity());

        // An empty file is written so that the path exists under external storage before the link
        // is tried.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/notes.txt");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        assertTrue(client.shouldOverrideUrlLoading(webView, request("file://" + file.getPath())));
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file path is turned into a content URI under the app's file provider, with the MIME
        // type inferred from .txt.
        assertEquals(Uri.parse("content://com.jalrano.browser.fileprovider/external/Download/notes.txt"), view.getData());
        assertEquals("text/plain", view.getType());
        // The read-grant flag lets the receiving app open that content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void adHostsAnsweredEmptyAndSslErrorsCancel() throws IOException {
        // Ad blocking is switched on in preferences before the activity starts.
        new PreferenceManager(RuntimeEnvironment.getApplication()).setAdBlockEnable(true);
        BrowserActivity activity = AppTest.start().get();
        WebView webView = AppTest.tab(activity).getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        WebResourceResponse ad = client.shouldInterceptRequest(webView, request("https://ad.doubleclick.net/banner.js"));
        // The blocked ad request gets a response whose stream has zero bytes available.
        assertEquals(0, ad.getData().available());
        // A host not on the block list gets null, so the WebView fetches it normally.
        assertNull(client.shouldInterceptRequest(webView, request("https://example.com/app.js")));

        final boolean[] cancelled = {false};
        // Only cancel is overridden, to record that it was called; proceed is left to the default.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        SslCertificate certificate = new SslCertificate("CN=bad.example.com", "CN=nobody", new Date(), new Date());
        // An untrusted-certificate error for bad.example.com must cause cancel to be called.
        client.onReceivedSslError(webView, handler, new SslError(SslError.SSL_UNTRUSTED, certificate, "https://bad.example.com/"));
        assertTrue(cancelled[0]);
    }

    /** The request a page's main frame makes for url. */
    private static WebResourceRequest request(final String url) {
        // Every request this returns is a main-frame GET with a user gesture, no redirect and no
        // headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
