/*
 * Holds the five DAOs of one greenDAO session over one database: BookMarks, BookMarksSecond,
 * HomeBookMarks, HistoryItem and SearchRecordItem. The constructor takes the per-DAO
 * configurations that DaoMaster registered, clones each one, gives the clone an identity scope of
 * the requested type, builds the DAO from it and registers that DAO under its entity class. The
 * getters return these same DAO objects for the whole life of the session.
 */
package com.jalrano.browser.database.greendao;

import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.database.bookmark.BookMarksSecond;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.database.history.HistoryItem;
import com.jalrano.browser.database.searchrecord.SearchRecordItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity over one database, each with its own identity scope.
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookMarksDaoConfig;
    private final DaoConfig bookMarksSecondDaoConfig;
    private final DaoConfig homeBookMarksDaoConfig;
    private final DaoConfig historyItemDaoConfig;
    private final DaoConfig searchRecordItemDaoConfig;

    private final BookMarksDao bookMarksDao;
    private final BookMarksSecondDao bookMarksSecondDao;
    private final HomeBookMarksDao homeBookMarksDao;
    private final HistoryItemDao historyItemDao;
    private final SearchRecordItemDao searchRecordItemDao;

    /**
     * daoConfigMap must hold an entry for each DAO class used below, as DaoMaster's constructor
     * registers them; a missing one makes get return null and the clone call fail.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope is set on its own copy and not on the
        // configuration DaoMaster keeps for other sessions.
        bookMarksDaoConfig = daoConfigMap.get(BookMarksDao.class).clone();
        // With IdentityScopeType.Session, which DaoMaster.newSession() passes, the DAO caches
        // entities by key, so loading the same row twice in this session gives the same object.
        bookMarksDaoConfig.initIdentityScope(type);

        bookMarksSecondDaoConfig = daoConfigMap.get(BookMarksSecondDao.class).clone();
        bookMarksSecondDaoConfig.initIdentityScope(type);

        homeBookMarksDaoConfig = daoConfigMap.get(HomeBookMarksDao.class).clone();
        homeBookMarksDaoConfig.initIdentityScope(type);

        historyItemDaoConfig = daoConfigMap.get(HistoryItemDao.class).clone();
        historyItemDaoConfig.initIdentityScope(type);

        searchRecordItemDaoConfig = daoConfigMap.get(SearchRecordItemDao.class).clone();
        searchRecordItemDaoConfig.initIdentityScope(type);

        // Each DAO is built from its own scoped config and given this session.
        bookMarksDao = new BookMarksDao(bookMarksDaoConfig, this);
        bookMarksSecondDao = new BookMarksSecondDao(bookMarksSecondDaoConfig, this);
        homeBookMarksDao = new HomeBookMarksDao(homeBookMarksDaoConfig, this);
        historyItemDao = new HistoryItemDao(historyItemDaoConfig, this);
        searchRecordItemDao = new SearchRecordItemDao(searchRecordItemDaoConfig, this);

        // Registration lets the session's generic entity methods find the right DAO from an
        // entity's class.
        registerDao(BookMarks.class, bookMarksDao);
        registerDao(BookMarksSecond.class, bookMarksSecondDao);
        registerDao(HomeBookMarks.class, homeBookMarksDao);
        registerDao(HistoryItem.class, historyItemDao);
        registerDao(SearchRecordItem.class, searchRecordItemDao);
    }

    /**
     * Returns the DAO made once in the constructor, the same object on every call.
     */
    public BookMarksDao getBookMarksDao() {
        return bookMarksDao;
    }

    public BookMarksSecondDao getBookMarksSecondDao() {
        return bookMarksSecondDao;
    }

    public HomeBookMarksDao getHomeBookMarksDao() {
        return homeBookMarksDao;
    }

    public HistoryItemDao getHistoryItemDao() {
        return historyItemDao;
    }

    public SearchRecordItemDao getSearchRecordItemDao() {
        return searchRecordItemDao;
    }

}
