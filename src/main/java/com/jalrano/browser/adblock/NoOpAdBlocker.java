/*
 * Ad blocker that treats every URL as not an ad, so nothing is blocked.
 */
package com.jalrano.browser.adblock;

public class NoOpAdBlocker implements AdBlocker {
    @Override
    public boolean isAd(String url) {
        return false;
    }
}
