/*
 * Supplies BaseSearchEngine with 360 Search's icon asset name and its search URL ending in q=.
 */
package com.jalrano.browser.search.engine;

import acr.browser.lightning.search.engine.BaseSearchEngine;

/**
 * The 360 Search (so.com) engine.
 */
public class SoSearch extends BaseSearchEngine {

    public SoSearch() {
        super("so.png", "https://www.so.com/s?q=");
    }
}
