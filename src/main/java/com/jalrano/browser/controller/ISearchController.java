/*
 * Tells the search UI when the search engine changes.
 */
package com.jalrano.browser.controller;

import acr.browser.lightning.search.engine.BaseSearchEngine;

//搜索引擎
public interface ISearchController {
    void changeTheLogo(final BaseSearchEngine baseSearchEngine);
}
