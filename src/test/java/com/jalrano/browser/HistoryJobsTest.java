/*
 * Tests the browsing history. visit loads a URL in the current tab and calls onReceivedTitle on
 * the WebChromeClient that the app set on that tab, which records a row that HistoryPresenter
 * reads back. The first test checks the row's title, URL and afternoon time. It then opens the
 * history list from the bottom menu, where a tap loads the entry into the tab and hides the list.
 * A long press can open the entry in a new background tab or delete it from the list and the
 * database. The second test turns incognito on before the visit, and no history is recorded.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrano.browser.browser.BrowserView;
import com.jalrano.browser.database.history.HistoryItem;
import com.jalrano.browser.database.history.HistoryPresenter;
import com.jalrano.browser.ui.HistoryFragment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11 and 15: a page's title records history, the history list, and incognito. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    private static final String URL = "https://example.com/visited";
    @Test
    public void titleRecordsHistoryThatTheListOpensAndDeletes() {
        BrowserActivity activity = AppTest.start().get();
        // The visit is in the afternoon (15:00 or so where the clock is set); its time says so.
        TimeZone zone = TimeZone.getDefault();
        // The offset is 15 minus the current UTC hour, so the local clock reads about 15:00; for
        // example, 09 UTC gives +6. The offset stays within ofHours' ±18 range for any hour, and
        // the zone is restored right after the visit.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(15 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        visit(activity);
        TimeZone.setDefault(zone);
        List<HistoryItem> history = new HistoryPresenter().getAllHistory();
        assertEquals(1, history.size());
        assertEquals("Visited", history.get(0).getMTitle());
        assertEquals(URL, history.get(0).getMUrl());
        // The hour sits at characters 13 and 14 of the stored time; the check is ≥ 15 in case the
        // clock passes the hour between setting the zone and the visit.
        assertTrue(Integer.parseInt(history.get(0).getMTime().substring(13, 15)) >= 15);

        // Back on the home page, the list shows the entry and tapping it loads it in the tab.
        activity.findViewById(R.id.bottom_home).performClick();
        // After the home button the current tab shows its home page and has no WebView.
        assertEquals(null, AppTest.tab(activity).getWebView());
        RecyclerView list = openHistory(activity);
        // Row holders exist only because openHistory has measured and laid out the list.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Visited", ((TextView) row.findViewById(R.id.item_bah_text_content)).getText().toString());
        row.performClick();
        AppTest.idle();
        assertEquals(URL, shadowOf(AppTest.tab(activity).getWebView()).getLastLoadedUrl());
        // The tap hides the history fragment so the loaded page is shown.
        assertTrue(fragment(activity).isHidden());

        // Long press: open in background adds a tab with the page; delete empties the list.
        list = openHistory(activity);
        // Open in background adds the page as the second tab, at index 1.
        popupAction(list.findViewHolderForAdapterPosition(0).itemView, R.id.custom_edit_background_open);
        List<BrowserView> tabs = AppTest.web(activity).getTabManager().getAllTabs();
        assertEquals(2, tabs.size());
        assertEquals(URL, shadowOf(tabs.get(1).getWebView()).getLastLoadedUrl());
        // The same list object is reused; the delete removes the row from the adapter as well as
        // from the database.
        popupAction(list.findViewHolderForAdapterPosition(0).itemView, R.id.custom_edit_delete);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new HistoryPresenter().getAllHistory().isEmpty());
    }

    @Test
    public void incognitoRecordsNoHistory() {
        BrowserActivity activity = AppTest.start().get();
        activity.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        // Incognito is toggled before the visit, so the title callback must not record anything.
        activity.findViewById(R.id.menu_incognito).performClick();
        AppTest.idle();
        visit(activity);
        assertTrue(new HistoryPresenter().getAllHistory().isEmpty());
    }

    /** Loads the URL into the current tab and plays the page's title arriving. */
    private static void visit(BrowserActivity activity) {
        AppTest.tab(activity).loadURL(URL);
        // Switches the tab to its web view after the load, so getWebView returns the WebView that
        // the chrome client belongs to.
        AppTest.web(activity).setCurrentView();
        WebView webView = AppTest.tab(activity).getWebView();
        // Plays the title arriving from the page, which is the event that records history.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Visited");
        // Runs any work the title callback posted to the main looper.
        AppTest.idle();
    }

    private static RecyclerView openHistory(BrowserActivity activity) {
        activity.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        activity.findViewById(R.id.menu_history).performClick();
        AppTest.idle();
        assertFalse(fragment(activity).isHidden());
        RecyclerView list = fragment(activity).getView().findViewById(R.id.superRecyclerView);
        // An exact 1080 × 1920 measure and layout makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Fragment fragment(BrowserActivity activity) {
        // Returns the first HistoryFragment the fragment manager holds, and fails if there is
        // none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no history fragment");
    }

    /** Long-presses the row and taps one action of the popup it shows. */
    private static void popupAction(View row, int action) {
        row.performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(action).performClick();
        AppTest.idle();
        assertFalse(popup.isShowing());
    }
}
