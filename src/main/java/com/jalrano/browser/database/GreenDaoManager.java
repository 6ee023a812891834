package com.jalrano.browser.database;

import android.content.Context;

import com.jalrano.browser.BrowserApp;
import com.jalrano.browser.database.greendao.DaoMaster;
import com.jalrano.browser.database.greendao.DaoSession;

//数据库管理类：整个应用共用一个数据库和一个会话
public class GreenDaoManager {
    private static final String DB_NAME = "browser.db";
    private static GreenDaoManager mInstance;
    private final Context mContext;
    private final DaoSession mDaoSession;

    private GreenDaoManager(Context context) {
        mContext = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession();
    }

    /**
     * Opens the database with BrowserApp's context on first use. The instance is made again only
     * when that context is a different one (a new application object, as in each test run), so
     * it never keeps using a database that belonged to an earlier application.
     */
    public static synchronized GreenDaoManager getInstance() {
        Context context = BrowserApp.getContext();
        if (mInstance == null || mInstance.mContext != context) {
            mInstance = new GreenDaoManager(context);
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
