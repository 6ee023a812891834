/*
 * Thin pass-through to the tab manager: it loads a URL into the current tab and lists all tabs.
 * The tab manager is read from the controller once, at construction.
 */
package com.jalrano.browser.browser;

import android.support.annotation.NonNull;

import com.jalrano.browser.controller.BrowserController;

import java.util.List;

public class BrowserPresenter {

    private BrowserController mBrowserController;
    private BrowserView mBrowserView;
    private TabsManager mTabsManager;


    public BrowserPresenter(BrowserController controller) {
        this.mBrowserController = controller;
        mTabsManager = controller.getTabModel();
    }

    public  void loadUrlInCurrentView(@NonNull String url){
        BrowserView currentTab = mTabsManager.getCurrentTab();
        // With no current tab, the URL is silently dropped.
        if(currentTab == null){
            return;
        }
        currentTab.loadURL(url);
    }

    public List<BrowserView> getAllTabList(){
        return mTabsManager.getAllTabs();
    }
}
