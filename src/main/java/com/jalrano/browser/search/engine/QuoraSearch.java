/*
 * Supplies BaseSearchEngine with Quora's icon asset name and its search URL, which ends in the q=
 * parameter.
 */
package com.jalrano.browser.search.engine;

import acr.browser.lightning.search.engine.BaseSearchEngine;

/**
 * Quora's search.
 */
public class QuoraSearch extends BaseSearchEngine {

    public QuoraSearch() {
        super("quora.png", "https://www.quora.com/search?q=");
    }
}
