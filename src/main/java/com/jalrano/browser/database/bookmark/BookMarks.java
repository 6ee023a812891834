package com.jalrano.browser.database.bookmark;

import java.io.Serializable;

/**
 * A first-level bookmark: a link (isFile true) or a folder (isFile false) that holds
 * BookMarksSecond rows through their fid. Stored by BookMarksDao.
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 */
public class BookMarks implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String title;
    private String url;
    private boolean isFile;

    public BookMarks(Long id, String title, String url, boolean isFile) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.isFile = isFile;
    }

    public BookMarks() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIsFile() {
        return this.isFile;
    }

    public void setIsFile(boolean isFile) {
        this.isFile = isFile;
    }
}
