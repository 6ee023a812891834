package com.jalrano.browser.database.history;

/**
 * A visited page: title, URL and the time it was visited as formatted text. Stored by
 * HistoryItemDao; the id is the row key.
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 */
public class HistoryItem {
    private Long id;
    private String mTitle;
    private String mUrl;
    private String mTime;

    public HistoryItem(Long id, String mTitle, String mUrl, String mTime) {
        this.id = id;
        this.mTitle = mTitle;
        this.mUrl = mUrl;
        this.mTime = mTime;
    }

    public HistoryItem() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMTitle() {
        return this.mTitle;
    }

    public void setMTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getMUrl() {
        return this.mUrl;
    }

    public void setMUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getMTime() {
        return this.mTime;
    }

    public void setMTime(String mTime) {
        this.mTime = mTime;
    }
}
