package com.jalrano.browser.eventbus;

/**
 * EventBus event: a search text to run again (posted when a search record is tapped).
 */
public class SearchEditBus {
    private String mSearch;

    public SearchEditBus(String search) {
        mSearch = search;
    }

    public String getSearch() {
        return mSearch;
    }
}
