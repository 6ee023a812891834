package com.jalrano.browser.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Opens URLs that another installed app handles (market:, tel:, an app's own scheme, or a web
 * address that an app such as a video or maps app claims).
 */
public class IntentUtils {
    private final Activity mActivity;

    public IntentUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * Starts the app that handles url, when that app is not this browser.
     * <p>
     * The URL is parsed as an intent URI, limited to activities that accept BROWSABLE intents,
     * and stripped of any component or selector the page named. An http or https URL goes to
     * another app only when an app declares that web address specifically (its filter names a
     * host or path); plain browsers are not used, so ordinary pages keep loading here.
     *
     * @return true when another app was started for the URL, false when the WebView should load
     * it.
     */
    public boolean startActivityForUrl(WebView view, String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);

        PackageManager pm = mActivity.getPackageManager();
        String scheme = intent.getScheme();
        if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !hasSpecializedHandler(pm, intent)) {
            return false;
        }
        ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null
                || mActivity.getPackageName().equals(info.activityInfo.packageName)) {
            return false;
        }
        try {
            mActivity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /**
     * @return true when an app other than this one has a filter for the intent that names a
     * host or path, not just the web schemes.
     */
    private boolean hasSpecializedHandler(PackageManager pm, Intent intent) {
        List<ResolveInfo> handlers = pm.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);
        if (handlers == null) {
            return false;
        }
        for (ResolveInfo handler : handlers) {
            IntentFilter filter = handler.filter;
            if (filter == null || handler.activityInfo == null
                    || mActivity.getPackageName().equals(handler.activityInfo.packageName)) {
                continue;
            }
            if (filter.countDataAuthorities() > 0 || filter.countDataPaths() > 0) {
                return true;
            }
        }
        return false;
    }
}
