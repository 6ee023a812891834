/*
 * Lists the actions that browser screens carry out on the UI, such as the URL bar, progress, the
 * action bar, bookmarks, history, night mode and switching the shown BrowserView, so code driving
 * tabs can call them without knowing the screen.
 */
package com.jalrano.browser.controller;

import com.jalrano.browser.browser.BrowserView;

//模板类，单独控制UI界面
public interface UIController {
    void updateUrl();
    void shareTheUrl();
    void addBookmarks();
    void changeNight(boolean isNight);
    void cancleLoad(boolean load);
    void addWebContent();
    void setBackgroundDefault();
    void setSearchBar(boolean islight);
    void showDIY();
    void setLogoDefault();
    void showBookmarks();
    void changeTheBrowser(BrowserView browserView);
    void closeBottom();
    void updateProgress(int n);
    void setTran(int n);
    void hideActionBar();
    void showActionBar();
    void updateAdapter();
    void showHistory();
    void openOnBackground(String url);
    void closeDrawer();
}
