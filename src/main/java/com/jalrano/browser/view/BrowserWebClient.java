package com.jalrano.browser.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.webkit.HttpAuthHandler;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrano.browser.adblock.AdBlocker;
import com.jalrano.browser.adblock.AssetsAdBlocker;
import com.jalrano.browser.adblock.NoOpAdBlocker;
import com.jalrano.browser.browser.BrowserView;
import com.jalrano.browser.controller.UIController;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.utils.IntentUtils;
import com.jalrano.browser.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

public class BrowserWebClient extends WebViewClient {
    private Activity mActivity;
    private BrowserView mBrowserView;
    private PreferenceManager mPreferences;
    private AdBlocker mAdBlock;
    private AdBlocker mAdBlocker;
    private UIController mUiController;
    @NonNull
    private final IntentUtils mIntentUtils;


    public BrowserWebClient(Activity activity, BrowserView browserView) {
        mActivity = activity;
        mBrowserView = browserView;
        // mPreferences must be set before chooseAdBlocker runs, because the choice reads it.
        mPreferences = new PreferenceManager(activity);
        mAdBlocker = chooseAdBlocker();
        mUiController = (UIController) mActivity;
        mAdBlock = chooseAdBlocker();
        mIntentUtils = new IntentUtils(activity);
    }

    /**
     * Re-reads the ad-block preference and replaces only mAdBlock, which is the instance both
     * interception methods use. A setting change applies to requests made after this call.
     */
    public void updatePreferences() {
        mAdBlock = chooseAdBlocker();
    }

    private AdBlocker chooseAdBlocker() {
        if (mPreferences.getAdBlockEnable())
            return new AssetsAdBlocker();
        return new NoOpAdBlocker();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A matched URL gets an empty text/plain body in place of the real resource, while null
        // lets WebView fetch the URL normally. This overload takes a plain URL string; the one
        // below receives a WebResourceRequest on Lollipop and later.
        if (mAdBlock.isAd(url)) {
            ByteArrayInputStream EMPTY = new ByteArrayInputStream("".getBytes());
            return new WebResourceResponse("text/plain", "utf-8", EMPTY);
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        if (mAdBlock.isAd(request.getUrl().toString())) {
            ByteArrayInputStream EMPTY = new ByteArrayInputStream("".getBytes());
            return new WebResourceResponse("text/plain", "utf-8", EMPTY);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // true means the URL was handed off elsewhere and WebView must not load it. Otherwise the
        // default WebViewClient decision applies.
        return shouldOverrideLoading(view, request.getUrl().toString()) ||
                super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideLoading(view, url) ||
                super.shouldOverrideUrlLoading(view, url);
    }

    private boolean shouldOverrideLoading(@NonNull WebView view, @NonNull String url) {
        return isMailOrIntent(url, view) ||
                mIntentUtils.startActivityForUrl(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The UI is updated only for the visible tab; the image setting below applies to every
        // tab.
        if (mBrowserView.isShown()) {
            mUiController.showActionBar();
            mUiController.cancleLoad(true);

        }
        // On KitKat and later, images load along with the page. On older versions they are held
        // back until onPageFinished turns them on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.getSettings().setLoadsImagesAutomatically(true);
        } else {
            view.getSettings().setLoadsImagesAutomatically(false);
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error cancels the load; the page is not shown and the user is not
        // asked.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mUiController.cancleLoad(false);
        mUiController.updateUrl();
        // Turns back on the image loading that onPageStarted switched off on older platforms.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    private boolean isMailOrIntent(@NonNull String url, @NonNull WebView view) {
        if (url.startsWith("mailto:")) {
            // The parsed address, subject, body and cc fill an email intent. The view is reloaded
            // and the mailto URL itself is never loaded.
            MailTo mailTo = MailTo.parse(url);
            Intent i = Utils.newEmailIntent(mailTo.getTo(), mailTo
                    .getSubject(), mailTo.getBody(), mailTo.getCc());
            mActivity.startActivity(i);
            view.reload();
            return true;
        } else if (url.startsWith("intent://")) {
            Intent intent = null;
            try {
                // A URL that fails to parse leaves intent null and falls through to return false,
                // so WebView tries to handle the URL itself.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException ex) {
                // failed to parse the url
            }
            if (intent != null) {
                // Adding the browsable category and clearing the component and selector stop the
                // URL from naming a specific component. Only activities that accept BROWSABLE can
                // then receive it.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                    intent.setSelector(null);
                try {
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // No application can handle this intent
                }
                return true;
            }
        } else if (URLUtil.isFileUrl(url)) {
            File file = new File(url.replace("file://", ""));

            Uri uri;
            // Missing files and files under this app's data directory are not passed to other
            // apps.
            if (file.exists() && !isInAppDataDir(file)) {
                String ext = Utils.guessFileExtension(file.toString());
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // FileProvider supplies a content URI, and the read-grant flag lets the receiving
                // app open it. The authority string must match the provider declared for this app.
                uri = FileProvider.getUriForFile(mActivity, "com.jalrano.browser.fileprovider",
                        file);
                i.setDataAndType(uri, type);

                try {
                    mActivity.startActivity(i);
                } catch (Exception e) {
                    System.out.println(" cannot open downloaded file");
                }
            }

            // Every file URL counts as handled, so WebView never loads one itself, even when the
            // file is missing or was not opened.
            return true;
        }
        return false;
    }

    private boolean isInAppDataDir(@NonNull File file) {
        try {
            // Canonical paths resolve symlinks and ".." segments before the comparison. The
            // appended separator stops a sibling from matching: with dataDir /d/app, /d/app/f
            // matches but /d/appx/f does not.
            String path = file.getCanonicalPath();
            String dataDir = new File(mActivity.getApplicationInfo().dataDir).getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as inside the data directory
            // and is not opened.
            return true;
        }
    }

}
