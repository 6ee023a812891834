package com.jalrano.browser.adblock;

/**
 * Decides whether a requested URL is an ad that should not be loaded.
 */
public interface AdBlocker {

    /**
     * @param url the full URL of the request.
     * @return true when the request is an ad and should be answered empty.
     */
    boolean isAd(String url);
}
