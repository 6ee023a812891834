/*
 * Reads one string entry by name from the app's manifest meta-data. Any exception, including a
 * lookup failure or an app with no meta-data bundle, is printed and turns into an empty string. A
 * key that is absent from an existing bundle gives null instead.
 */
package com.jalrano.browser.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaUtils {
    public static String getMetaDataValue(Context context, String name) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
