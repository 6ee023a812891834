/*
 * Supplies DuckDuckGo's icon asset name and its search URL, which ends with the q= parameter.
 */
package com.jalrano.browser.search.engine;

import acr.browser.lightning.search.engine.BaseSearchEngine;

/**
 * The DuckDuckGo search engine.
 */
public class DuclkSearch extends BaseSearchEngine {

    public DuclkSearch() {
        super("duckduckgo.png", "https://duckduckgo.com/?q=");
    }
}
