package com.jalrano.browser.item;

/**
 * A bookmark offered in the add-home-tile dialog: the name and address that fill the form.
 */
public class HomeItem {
    private String mName;
    private String mUrl;

    public HomeItem(String name, String url) {
        mName = name;
        mUrl = url;
    }

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }
}
