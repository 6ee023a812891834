package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.anthonycr.progress.AnimatedProgressBar;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Job 7: back, forward and home buttons, the stop/refresh icon, the top bar text and the progress bar. */
@RunWith(RobolectricTestRunner.class)
public class NavigateJobsTest {

    private ActivityController<BrowserActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void navigateBackForwardHomeStopRefreshAndProgress() throws Exception {
        controller = AppTest.start();
        BrowserActivity activity = controller.get();
        View icon = activity.findViewById(R.id.act_browser_search_bar_image_back);
        TextView top = activity.findViewById(R.id.act_browser_search_bar_edittext);

        // A page that finishes without a title or address leaves the unknown-page text.
        WebView blank = AppTest.tab(activity).getWebView();
        shadowOf(blank).getWebViewClient().onPageFinished(blank, "about:blank");
        assertEquals(activity.getString(R.string.search_text_unknown_page), top.getText().toString());

        WebView web = open("http://a.com/");
        ShadowWebView page = shadowOf(web);
        // While the page loads: stop icon and progress; a tap stops it and shows refresh.
        page.getWebViewClient().onPageStarted(web, "http://a.com/", null);
        page.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(1, icon.getTag());
        assertEquals(40, progress(activity));
        icon.performClick();
        AppTest.idle();
        assertEquals(2, icon.getTag());
        page.getWebViewClient().onPageFinished(web, "http://a.com/");
        assertEquals(2, icon.getTag());
        // The shadow's title is the page's address.
        assertEquals("http://a.com/", top.getText().toString());
        // Refresh loads the page again and shows stop.
        icon.performClick();
        AppTest.idle();
        assertEquals(1, icon.getTag());
        assertEquals("http://a.com/", page.getLastLoadedUrl());

        assertEquals(web, open("http://b.com/"));
        click(activity, R.id.bottom_left);
        assertEquals("http://a.com/", web.getUrl());
        click(activity, R.id.bottom_right);
        assertEquals("http://b.com/", web.getUrl());
        click(activity, R.id.bottom_left);
        click(activity, R.id.bottom_left);
        // Back at the start of history shows the home page; forward returns to the page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_homepage_homepage).getVisibility());
        click(activity, R.id.bottom_right);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_homepage_webview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.my_homepage_homepage).getVisibility());
        assertEquals("http://a.com/", web.getUrl());

        // Home shows the home page and lets go of the page.
        click(activity, R.id.bottom_home);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_homepage_homepage).getVisibility());
        assertNull(AppTest.tab(controller.get()).getWebView());
    }

    /** Opens the address in the current tab as a search does, and records it as the page's history. */
    /** A page that has an address but sends no title. */
    @Implements(WebView.class)
    public static class UntitledPage extends ShadowWebView {
        @Implementation
        @Override
        protected String getTitle() {
            return "";
        }
    }

    @Test
    @Config(shadows = UntitledPage.class)
    public void pageWithoutTitleShowsItsAddress() {
        controller = AppTest.start();
        WebView web = open("http://a.com/");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://a.com/");
        TextView top = controller.get().findViewById(R.id.act_browser_search_bar_edittext);
        assertEquals("http://a.com/", top.getText().toString());
    }

    private WebView open(String url) {
        EventBus.getDefault().post(url);
        AppTest.idle();
        WebView web = AppTest.tab(controller.get()).getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(url);
        return web;
    }

    private static void click(BrowserActivity activity, int id) {
        activity.findViewById(R.id.linearlayout).findViewById(id).performClick();
        AppTest.idle();
    }

    private static int progress(BrowserActivity activity) throws Exception {
        AnimatedProgressBar bar = activity.findViewById(R.id.act_browser_search_progress);
        Field field = AnimatedProgressBar.class.getDeclaredField("mProgress");
        field.setAccessible(true);
        return field.getInt(bar);
    }
}
