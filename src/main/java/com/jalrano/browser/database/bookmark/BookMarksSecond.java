package com.jalrano.browser.database.bookmark;

import java.io.Serializable;

/**
 * A second-level bookmark: a link inside the folder whose BookMarks id is fid. Stored by
 * BookMarksSecondDao.
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 */
public class BookMarksSecond implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long fid;
    private String title;
    private String url;

    public BookMarksSecond(Long id, Long fid, String title, String url) {
        this.id = id;
        this.fid = fid;
        this.title = title;
        this.url = url;
    }

    public BookMarksSecond() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFid() {
        return this.fid;
    }

    public void setFid(Long fid) {
        this.fid = fid;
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
}
