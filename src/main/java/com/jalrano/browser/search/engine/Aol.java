/*
 * Supplies the AOL engine's icon asset name and its search URL, which ends with the q= parameter.
 */
package com.jalrano.browser.search.engine;

import acr.browser.lightning.search.engine.BaseSearchEngine;

/**
 * The AOL search engine.
 */
public class Aol extends BaseSearchEngine {

    public Aol() {
        super("aol.png", "https://search.aol.com/aol/search?q=");
    }
}
