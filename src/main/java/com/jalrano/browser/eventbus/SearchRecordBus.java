package com.jalrano.browser.eventbus;

/**
 * EventBus event: a text to store as a search record.
 */
public class SearchRecordBus {
    private String mUrl;

    public SearchRecordBus(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
