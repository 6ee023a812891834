/*
 * Relays WebView page events to the browser UI: load progress, title arrival and favicons. Each
 * received title also becomes a history entry stamped with the current time, posted on the default
 * EventBus for its subscribers. Favicons are cached through FaviconModel on the I/O scheduler.
 */
package com.jalrano.browser.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.anthonycr.bonsai.Schedulers;
import com.jalrano.browser.browser.BrowserView;
import com.jalrano.browser.controller.UIController;
import com.jalrano.browser.database.history.HistoryItem;
import com.jalrano.browser.favicon.FaviconModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class BrowserWebChromeClient extends WebChromeClient {
    private Activity mActivity;
    private BrowserView mBrowserView;
    private UIController mUiController;
    private FaviconModel mFaviconModel;

    public BrowserWebChromeClient(Activity activity, BrowserView browserView) {
        mActivity = activity;
        mBrowserView = browserView;
        mUiController = (UIController) mActivity;
        mFaviconModel = new FaviconModel(activity.getApplication());
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress from a tab that is not on screen is ignored, so background loads do not move
        // the visible progress bar.
        if (mBrowserView.isShown()) {
            mUiController.updateProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (title != null && !title.isEmpty()) {
            mUiController.updateUrl();
        }
        // No history entry is made for a view without a URL. An entry is still posted when the
        // title is null or empty.
        if (view == null || view.getUrl() == null) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        String time = sdf.format(new Date());
        HistoryItem item = new HistoryItem();
        item.setMTitle(title);
        // Records the original URL, the one requested before any redirects, although the check
        // above tested getUrl.
        item.setMUrl(view.getOriginalUrl());
        item.setMTime(time);
        EventBus.getDefault().post(item);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        cacheFavicon(view.getUrl(), icon);
    }


    private void cacheFavicon(@Nullable String url, @Nullable Bitmap bitmap) {
        // A missing bitmap or URL skips caching.
        if (bitmap == null || url == null) {
            return;
        }

        // subscribe() with no callbacks starts the cache write in the background; its result is
        // not observed here.
        mFaviconModel.cacheFaviconForUrl(bitmap, url)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
