/*
 * Gives controllers access to the shared tab manager.
 */
package com.jalrano.browser.controller;

import com.jalrano.browser.browser.TabsManager;

/*
基础控制器,包含管理Tab页面的TabModel
 */
public interface BrowserController {
    TabsManager getTabModel();
}
