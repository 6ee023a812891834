/*
 * Supplies BaseSearchEngine with Sogou's icon asset name and its search URL, which ends in query=
 * rather than q=.
 */
package com.jalrano.browser.search.engine;

import acr.browser.lightning.search.engine.BaseSearchEngine;

/**
 * The Sogou search engine.
 */
public class SougouSearch extends BaseSearchEngine {

    public SougouSearch() {
        super("sogou.png", "https://www.sogou.com/web?query=");
    }
}
