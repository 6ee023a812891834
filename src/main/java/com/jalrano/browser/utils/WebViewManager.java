package com.jalrano.browser.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Applies the browser's settings to one WebView, and clears cookies and web storage for all of
 * them.
 */
public class WebViewManager {
    /**
     * textZoom percentages for the font-size setting, by index: 0 largest ... 4 smallest, in the
     * order of SettingFragmentAdapter's labels; 2 (the default) is the normal size.
     */
    private static final int[] TEXT_ZOOM = {200, 150, 100, 75, 50};

    private final WebView mWebView;

    public WebViewManager(WebView webView) {
        mWebView = webView;
    }

    public void enableJavaScript() {
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Lets pages use the HTTP cache in the normal way (cached when valid, else the network).
     */
    public void enadbleCache() {
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Loads pages as a phone browser: the WebView's default (mobile) user agent, the page's
     * viewport honoured and the page zoomed out to fit the screen width.
     */
    public void setMobielMode() {
        WebSettings settings = mWebView.getSettings();
        settings.setUserAgentString(null);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void domStorageEnabled() {
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * @param block true to stop loading images from the network, false to load them.
     */
    public void setBlockImageEnable(boolean block) {
        WebSettings settings = mWebView.getSettings();
        settings.setBlockNetworkImage(block);
        settings.setLoadsImagesAutomatically(!block);
    }

    /**
     * @param index the stored font size, 0 (largest, 200%) to 4 (smallest, 50%); 2 is 100%. An
     *              index outside 0..4 gives 100%.
     */
    public void setTextSize(int index) {
        int zoom = index >= 0 && index < TEXT_ZOOM.length ? TEXT_ZOOM[index] : 100;
        mWebView.getSettings().setTextZoom(zoom);
    }

    /**
     * Clears this WebView's cache, including files on disk.
     */
    public void clearCache() {
        mWebView.clearCache(true);
    }

    /**
     * Removes every cookie of every WebView.
     */
    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * Deletes all web storage (localStorage, databases) of every origin.
     */
    public static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }
}
