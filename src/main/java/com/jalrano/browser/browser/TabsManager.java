/*
 * Keeps the browser's open tabs as an ordered list of BrowserView objects, plus a pointer to the
 * one currently shown. Tabs are added with newTab, selected by list index with switchToTab, and
 * removed through deleteBrowser, which first moves the selection to a neighbour. Most methods that
 * touch the list or the current tab are synchronized on this manager. WebView state is written to
 * a stored bundle file by onSaveState. restoreLostTabs reads that file on an IO thread, creates
 * one new tab per saved WebView on the main thread, and then deletes the file.
 */
package com.jalrano.browser.browser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.anthonycr.bonsai.Schedulers;
import com.anthonycr.bonsai.Stream;
import com.anthonycr.bonsai.StreamAction;
import com.anthonycr.bonsai.StreamOnSubscribe;
import com.anthonycr.bonsai.StreamSubscriber;
import com.jalrano.browser.BrowserApp;
import com.jalrano.browser.utils.FileUtils;
import com.jalrano.browser.utils.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 管理webview的类
 */
public class TabsManager {
    public static final String HOMEPAGE = "homepage";
    /**
     * May be null: it starts unset, and it is cleared when its tab is removed or when all tabs are
     * shut down.
     */
    private BrowserView mCurrentTab;
    private List<BrowserView> mTabList = new ArrayList<>(1);
    private static final String BUNDLE_STORAGE = "SAVED_TABS.parcel";
    private static final String BUNDLE_KEY = "WEBVIEW_";
    private static final String URL_KEY = "URL_KEY";

    public static final String Tag = TabsManager.class.getSimpleName();

    @NonNull
    public List<BrowserView> getAllTabs() {
        // Returns the live list rather than a copy, and this method is not synchronized, so
        // callers such as closeAll change the manager's own state.
        return mTabList;
    }

    /**
     * Returns null for any out-of-range index, including negative ones, instead of throwing.
     */
    public synchronized BrowserView getTabAtPosition(int position) {
        if (position >= 0 && position < mTabList.size()) {
            return mTabList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Appends the tab at the end of the list but does not make it current; call switchToTab for
     * that.
     */
    public synchronized BrowserView newTab(Activity activity, String url, boolean isIncognito) {
        BrowserView browser = new BrowserView(activity, url, isIncognito);
        mTabList.add(browser);
        return browser;
    }

    @Nullable
    public synchronized BrowserView getCurrentTab() {
        return mCurrentTab;
    }

    public synchronized BrowserView switchToTab(int position) {
        if (position < 0 || position >= mTabList.size()) {
            return null;
        }
        BrowserView tab = mTabList.get(position);
        if (tab != null) {
            // Only a valid index changes the selection, so an out-of-range position leaves the
            // current tab as it was.
            mCurrentTab = tab;
        }
        return tab;
    }

    public synchronized int positionOf(BrowserView tab) {
        return mTabList.indexOf(tab);
    }

    public synchronized boolean deleteBrowser(int position) {
        // Is -1 when there is no current tab, so it never equals a valid position in that case.
        int currentPosition = positionOf(getCurrentTab());
        if (position == currentPosition) {
            // If the deleted tab is current, the selection moves to the next tab, or to the
            // previous one when it is last. Example with tabs 0..2 and current 1: tab 2 is
            // selected, then index 1 is removed, so the new current tab sits at index 1. With a
            // single tab, switchToTab(-1) does nothing, and removeTab then clears the current tab.
            if (currentPosition < getSize() - 1) {
                //不是最后一个
                switchToTab(currentPosition + 1);
            } else {
                switchToTab(currentPosition - 1);
            }
        }
        removeTab(position);
        // True tells the caller that the shown tab changed.
        return currentPosition == position;
    }

    public int getSize() {
        return mTabList.size();
    }

    public void updateAdapter() {
        for (BrowserView tabs : mTabList) {
            tabs.updateAdapter();
        }
    }

    //移除标签
    private synchronized void removeTab(int position) {
        if (position >= mTabList.size()) {
            return;
        }
        // The removed tab's own resources are released with onDestroy after it leaves the list.
        BrowserView remove = mTabList.remove(position);
        if (mCurrentTab == remove) {
            mCurrentTab = null;
        }
        remove.onDestroy();
    }

    public synchronized void shutdown() {
        for (BrowserView tabs : mTabList) {
            tabs.onDestroy();
        }
        mTabList.clear();
        mCurrentTab = null;
    }

    // Bundle (Essentially a map) which stores each tab
    // Each key is BUNDLE_KEY concatenated with the position of the tab in the list.
    public void onSaveState() {
        Bundle outState = new Bundle(ClassLoader.getSystemClassLoader());
        for (int n = 0; n < mTabList.size(); n++) {
            BrowserView tab = mTabList.get(n);
            // Tabs with an empty title are skipped. The key still uses the tab's index n in the
            // full list, so saved keys can have gaps.
            if (TextUtils.isEmpty(tab.getmTitle())) {
                continue;
            }

            Bundle currentState = new Bundle(ClassLoader.getSystemClassLoader());
            // Only save the state if the current view is the WebView
            if (tab.getWebView() != null && tab.getmCurrentView() instanceof WebView) {
                tab.getWebView().saveState(currentState);
                outState.putBundle(BUNDLE_KEY + n, currentState);
            }
        }
        // Writes one file holding every saved tab. It is written even when no tab qualified, and
        // it replaces the previous save.
        FileUtils.writeBundleToStorage((Application) BrowserApp.getContext(), outState,
                BUNDLE_STORAGE);
    }

    private Stream<Bundle> restoreState() {
        return Stream.create(new StreamAction<Bundle>() {
            @Override
            public void onSubscribe(@NonNull StreamSubscriber<Bundle> subscriber) {
                Bundle startingBundle = FileUtils.readBundleFromStorage((Application) BrowserApp.getContext(), BUNDLE_STORAGE);
                if (startingBundle != null) {
                    // Keys are BUNDLE_KEY plus the tab's position: shorter keys, then equal-length
                    // keys in text order, come in position order.
                    List<String> keys = new ArrayList<>(startingBundle.keySet());
                    // Plain text order would put WEBVIEW_10 before WEBVIEW_9. Comparing length
                    // first puts WEBVIEW_9 (9 chars) before WEBVIEW_10 (10 chars), so tabs come
                    // back in their saved order.
                    Collections.sort(keys, (a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
                    for (String key : keys) {
                        if (key.startsWith(BUNDLE_KEY))
                            subscriber.onNext(startingBundle.getBundle(key));
                    }
                }
                // Delete the save state
                FileUtils.deleteBundleInStorage((Application) BrowserApp.getContext(),
                        BUNDLE_STORAGE);
                // The file is deleted even when it held no bundles, so the same state is restored
                // only once.
                subscriber.onComplete();
            }
        });
    }

    public void restoreLostTabs(@NonNull final Activity activity) {
        // The file is read on the IO scheduler, while tabs are built on the main thread, where
        // WebViews must be created.
        restoreState().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.main())
                .subscribe(new StreamOnSubscribe<Bundle>() {
                    @Override
                    public void onNext(@Nullable Bundle value) {
                        // Each saved bundle becomes a new, non-incognito tab with an empty URL.
                        // None of them is made current here.
                        BrowserView tab = newTab(activity, "", false);
                        if (value == null) {
                            L.e(Tag + "restoreLostTabs: Bundle is null");
                        }
                        if (tab.getWebView() != null) {
                            tab.getWebView().restoreState(value);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public synchronized void freeMemory() {
        for (BrowserView tabs : mTabList) {
            tabs.freeMemory();
        }
    }

    /*
    关闭所有的webview
    context 上下文
     */
    public void closeAll(Context context) {
        // Destroys every WebView before clearing the list. A single fresh tab is then created and
        // selected at index 0, so the manager is left with exactly one current tab.
        for (int i = 0; i < getAllTabs().size(); i++) {
            getAllTabs().get(i).onDestroy();
        }
        getAllTabs().clear();
        newTab((Activity) context, null, false);
        //设置当前标签页
        switchToTab(0);
    }
}
