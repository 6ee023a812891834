package com.jalrano.browser.database.searchrecord;

import com.jalrano.browser.database.greendao.DaoSession;
import com.jalrano.browser.database.greendao.SearchRecordItemDao;

import org.greenrobot.greendao.DaoException;

/**
 * A recorded search text. Stored by SearchRecordItemDao, which attaches every record it inserts
 * or reads to the session, so the record can delete its own row.
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 */
public class SearchRecordItem {
    private Long id;
    private String searchString;

    /** Used for active entity operations. */
    private transient SearchRecordItemDao myDao;

    public SearchRecordItem(Long id, String searchString) {
        this.id = id;
        this.searchString = searchString;
    }

    public SearchRecordItem() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchString() {
        return this.searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    /**
     * Deletes this record's row. Throws DaoException if the record was never inserted or read
     * through its DAO.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        myDao = daoSession != null ? daoSession.getSearchRecordItemDao() : null;
    }
}
