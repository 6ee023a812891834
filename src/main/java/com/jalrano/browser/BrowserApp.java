package com.jalrano.browser;

import android.app.Application;
import android.content.Context;

import com.jalrano.browser.database.GreenDaoManager;

import solid.ren.skinlibrary.loader.SkinManager;

/**
 * The application: keeps its context for the classes that have none of their own, and sets up the
 * database and the skin manager before the first screen starts.
 */
public class BrowserApp extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        GreenDaoManager.getInstance();
        SkinManager.getInstance().init(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
