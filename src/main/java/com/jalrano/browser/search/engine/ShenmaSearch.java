/*
 * Supplies BaseSearchEngine with Shenma's icon asset name and its mobile search URL ending in q=.
 */
package com.jalrano.browser.search.engine;

import acr.browser.lightning.search.engine.BaseSearchEngine;

/**
 * The Shenma (sm.cn) search engine.
 */
public class ShenmaSearch extends BaseSearchEngine {

    public ShenmaSearch() {
        super("shenma.png", "https://m.sm.cn/s?q=");
    }
}
