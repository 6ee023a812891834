/*
 * Drives BrowserActivity under Robolectric through the right-hand tab drawer and through saving
 * open tabs and restoring them at the next start. Each test starts the activity through the local
 * start(), which records its controller so tearDown can destroy whatever is still alive.
 * openDrawer taps the bottom-bar drawer button, and frames plays the slide and reports whether the
 * drawer ended open. Every drawer action is followed by frames, so each check also proves that the
 * action closed the drawer.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalrano.browser.browser.BrowserView;
import com.jalrano.browser.browser.TabsManager;
import com.jalrano.browser.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 8 and 22: the tab drawer, and open tabs saved on pause and restored at the next start. */
@RunWith(RobolectricTestRunner.class)
public class TabsJobsTest {

    /**
     * Controllers of activities the tests started; kept so an assertion that fails halfway still
     * has its activity torn down before the next test.
     */
    private final List<ActivityController<BrowserActivity>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<BrowserActivity> controller : started) {
            // The second test destroys its first activity itself, and destroying it twice would
            // fail, so destroyed ones are skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void drawerListsOpensSwitchesAndClosesTabsAndFlipsIncognito() {
        BrowserActivity activity = start();
        TabsManager tabs = AppTest.web(activity).getTabManager();
        BrowserView first = tabs.getCurrentTab();
        RecyclerView list = activity.findViewById(R.id.right_slide_recyclerview);

        openDrawer(activity);
        assertEquals(1, list.getAdapter().getItemCount());

        // The new-tab button adds a second tab, makes it current and closes the drawer.
        activity.findViewById(R.id.act_browser_right_new_tab).performClick();
        assertFalse(frames(activity));
        assertEquals(2, tabs.getSize());
        assertEquals(2, list.getAdapter().getItemCount());
        BrowserView second = tabs.getCurrentTab();
        assertNotSame(first, second);

        openDrawer(activity);
        // Row 0 is the first tab; tapping the row itself, not its close icon, switches back to it.
        row(list, 0).performClick();
        assertFalse(frames(activity));
        assertSame(first, tabs.getCurrentTab());

        // Close the second tab, then the last one: a fresh tab takes its place.
        openDrawer(activity);
        row(list, 1).findViewById(R.id.item_drawaer_bookmark_close).performClick();
        assertFalse(frames(activity));
        assertEquals(1, tabs.getSize());
        assertSame(first, tabs.getCurrentTab());
        openDrawer(activity);
        // Closing the only tab still leaves one tab, but a new BrowserView on the home page.
        row(list, 0).findViewById(R.id.item_drawaer_bookmark_close).performClick();
        assertFalse(frames(activity));
        assertEquals(1, tabs.getSize());
        BrowserView fresh = tabs.getCurrentTab();
        assertNotSame(first, fresh);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_homepage_homepage).getVisibility());

        // Close all leaves one new tab.
        openDrawer(activity);
        activity.findViewById(R.id.act_browser_right_new_tab).performClick();
        // New tab makes two, then close all leaves a single tab that is neither of them.
        activity.findViewById(R.id.act_browser_right_close_all).performClick();
        assertFalse(frames(activity));
        assertEquals(1, tabs.getSize());
        assertNotSame(fresh, tabs.getCurrentTab());

        // The incognito icon flips the setting and shows it.
        ImageView incognito = activity.findViewById(R.id.act_browser_right_in);
        // The setting is read before tapping, so the test holds whichever way the preference
        // starts.
        boolean before = new PreferenceManager(activity).getIncognitoEnable();
        incognito.performClick();
        assertEquals(!before, new PreferenceManager(activity).getIncognitoEnable());
        // The icon shows the new state: if incognito was on before (now off) it is
        // ic_incognito_no, else ic_incognito_yes.
        assertEquals(before ? R.drawable.ic_incognito_no : R.drawable.ic_incognito_yes,
                shadowOf(incognito.getDrawable()).getCreatedFromResId());
        incognito.performClick();
        assertEquals(before, new PreferenceManager(activity).getIncognitoEnable());
    }

    @Test
    public void pageTabIsSavedOnPauseAndRestoredAtNextStart() {
        ActivityController<BrowserActivity> first = AppTest.start();
        started.add(first);
        // The test expects a URL string posted on the default EventBus to be loaded in the current
        // tab.
        EventBus.getDefault().post("http://a.com/");
        AppTest.idle();
        // Gives the tab a history entry for the URL, so the tab counts as showing a page.
        shadowOf(AppTest.tab(first.get()).getWebView()).pushEntryToHistory("http://a.com/");
        // A second tab on its home page is not saved.
        first.get().findViewById(R.id.act_browser_right_new_tab).performClick();
        AppTest.idle();
        // Pausing is where open tabs are saved, so this must come before the next start.
        first.pause().stop().destroy();

        BrowserActivity activity = start();
        TabsManager tabs = AppTest.web(activity).getTabManager();
        // Restoring finishes later than the start, so wait for both tabs, then idle to let
        // remaining main-thread work settle.
        AppTest.waitFor(() -> tabs.getSize() == 2);
        AppTest.idle();
        assertEquals(2, tabs.getSize());
        // The restored page tab comes after the tab the start opens, at position 1.
        WebView restored = tabs.getTabAtPosition(1).getWebView();
        assertEquals("http://a.com/", restored.getUrl());
    }

    private BrowserActivity start() {
        ActivityController<BrowserActivity> controller = AppTest.start();
        started.add(controller);
        return controller.get();
    }

    /** Taps the drawer button and lets the drawer slide open. */
    private static void openDrawer(BrowserActivity activity) {
        activity.findViewById(R.id.linearlayout).findViewById(R.id.bottom_drawer).performClick();
        assertTrue(frames(activity));
    }

    /**
     * Plays the drawer's slide (Robolectric draws no frames, so the drawer's computeScroll is
     * called as each frame would) and tells whether the drawer ends open.
     */
    private static boolean frames(BrowserActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Robolectric draws no frames, so four rounds of idling plus computeScroll advance the
        // drawer's settle animation far enough to finish.
        for (int frame = 0; frame < 4; frame++) {
            AppTest.idle();
            drawer.computeScroll();
        }
        AppTest.idle();
        return drawer.isDrawerOpen(activity.findViewById(R.id.right_slide));
    }

    private static View row(RecyclerView list, int position) {
        // The row must already be bound and laid out; otherwise findViewHolderForAdapterPosition
        // returns null and this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
