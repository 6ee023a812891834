package com.jalrano.browser.database.bookmark;

import android.graphics.Bitmap;

/**
 * A tile of the home grid. isAdd marks the "add" tile, isDelete whether the tile shows its delete
 * mark, position its place (highest first). The bitmap is stored as PNG bytes through
 * BitmapConverter. Stored by HomeBookMarksDao.
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 */
public class HomeBookMarks {
    private Long id;
    private String title;
    private String contentUrl;
    private int position;
    private boolean isAdd;
    private boolean isDelete;
    private Bitmap bitmap;

    public HomeBookMarks(Long id, String title, String contentUrl, int position, boolean isAdd,
            boolean isDelete, Bitmap bitmap) {
        this.id = id;
        this.title = title;
        this.contentUrl = contentUrl;
        this.position = position;
        this.isAdd = isAdd;
        this.isDelete = isDelete;
        this.bitmap = bitmap;
    }

    public HomeBookMarks() {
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

    public String getContentUrl() {
        return this.contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getIsAdd() {
        return this.isAdd;
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
