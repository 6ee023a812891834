/*
 * Robolectric tests for the search screen reached from the home page and the top address bar: text
 * to URL, the engine menu, and the search-record list. Each test starts a BrowserActivity, taps a
 * search field, then runs the SearchActivity that tap launched using the Intent taken from the
 * browser's shadow. The search screen finishes itself after a search, and close then destroys it.
 * Results are read as the last URL the tab's WebView loaded and as the record table turned into a
 * list string. Every controller is kept in started so destroyAll can tear down any screen the test
 * left alive.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.jalrano.browser.database.searchrecord.SearchRecordItem;
import com.jalrano.browser.database.searchrecord.SearchRecordPresenter;
import com.jalrano.browser.search.SearchEngineAdmin;
import com.jalrano.browser.search.engine.SougouSearch;
import com.jalrano.browser.ui.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 2, 3 and 4: searching from the home page or top bar, the engine menu, the search records. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /** Every screen started here; destroyed after each test so none stays registered on the bus. */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * Runs after each test; screens already destroyed by close are skipped, so none is destroyed
     * twice.
     */
    @After
    public void destroyAll() {
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void job2SearchOrAddressLoadsInCurrentTabAndIsRecorded() {
        BrowserActivity activity = browser();
        AppTest.tab(activity).getHomePage().findViewById(R.id.act_homepage_search).performClick();
        SearchActivity search = openSearch(activity);
        EditText text = search.findViewById(R.id.act_search_bar_edittext);
        text.setText("robolectric test");
        // The IME search action and the logo button are both used across these tests; either one
        // submits the text.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        close(search);
        assertEquals("https://www.baidu.com/s?wd=robolectric+test", loaded(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_homepage_webview).getVisibility());

        // The top bar text opens the search screen on the current address; an address opens as is.
        AppTest.web(activity).getView().findViewById(R.id.act_browser_search_bar_edittext).performClick();
        search = openSearch(activity);
        text = search.findViewById(R.id.act_search_bar_edittext);
        // Opened from the top bar, the search field starts out holding the address the tab is
        // showing.
        assertEquals("https://www.baidu.com/s?wd=robolectric+test", text.getText().toString());
        text.setText("www.example.com");
        search.findViewById(R.id.act_search_bar_image_logo).performClick();
        close(search);
        assertEquals("http://www.example.com", loaded(activity));
        // Records are listed newest first, so the address typed second comes before the first
        // search.
        assertEquals("[http://www.example.com, https://www.baidu.com/s?wd=robolectric+test]", records());
    }

    @Test
    public void job2EmptyTextDoesNothing() {
        BrowserActivity activity = browser();
        AppTest.tab(activity).getHomePage().findViewById(R.id.act_homepage_search).performClick();
        SearchActivity search = openSearch(activity);
        ((EditText) search.findViewById(R.id.act_search_bar_edittext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        close(search);
        // With empty text nothing is loaded, the home page stays visible, and no record is
        // written.
        assertNull(loaded(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_homepage_homepage).getVisibility());
        assertEquals("[]", records());
    }

    @Test
    public void job3ChosenEngineIsSavedShownAndUsed() {
        BrowserActivity activity = browser();
        AppTest.tab(activity).getHomePage().findViewById(R.id.act_homepage_search).performClick();
        SearchActivity search = openSearch(activity);
        ImageView icon = search.findViewById(R.id.act_search_bar_image);
        // The icon is checked by comparing pixels with the Baidu asset, the engine used when no
        // choice is stored.
        assertTrue(sameIcon(icon, "baidu.png"));
        icon.performClick();
        AppTest.idle();
        // The engine menu is a PopupWindow, found as the latest popup the application shadow saw.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View content = menu.getContentView();
        // CHANNEL_NAME "baidu": the first set, with nothing stored Baidu checked.
        int[] shown = {R.id.act_search_menu_baidu, R.id.act_search_menu_sougou, R.id.act_search_menu_bing,
                R.id.act_search_menu_yahoo, R.id.act_search_menu_so, R.id.act_search_menu_shenme};
        int[] hidden = {R.id.act_search_menu_google, R.id.act_search_menu_ask, R.id.act_search_menu_aol,
                R.id.act_search_menu_duck};
        for (int id : shown) {
            assertEquals(View.VISIBLE, content.findViewById(id).getVisibility());
        }
        for (int id : hidden) {
            assertEquals(View.GONE, content.findViewById(id).getVisibility());
        }
        // Six engines are visible and four hidden for this channel, and Baidu's radio button is
        // checked because nothing is stored yet.
        assertTrue(((RadioButton) content.findViewById(R.id.act_search_menu_baidu)).isChecked());

        content.findViewById(R.id.act_search_menu_sougou).performClick();
        AppTest.idle();
        // Picking an engine closes the menu, stores the engine (a new SearchEngineAdmin reads it
        // back as SougouSearch) and swaps the icon.
        assertFalse(menu.isShowing());
        assertTrue(new SearchEngineAdmin(search).getCurrentSearchEngine() instanceof SougouSearch);
        assertTrue(sameIcon(icon, "sogou.png"));
        assertFalse(sameIcon(icon, "baidu.png"));
        EditText text = search.findViewById(R.id.act_search_bar_edittext);
        text.setText("robolectric");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        close(search);
        // The same words now go through the Sogou query format instead of Baidu's.
        assertEquals("https://www.sogou.com/web?query=robolectric", loaded(activity));

        // The next search screen starts with the saved engine checked.
        AppTest.tab(activity).getHomePage().findViewById(R.id.act_homepage_search).performClick();
        search = openSearch(activity);
        // A fresh search screen reads the stored engine, so it opens with the Sogou icon.
        assertTrue(sameIcon(search.findViewById(R.id.act_search_bar_image), "sogou.png"));
    }

    @Test
    public void job4RecordsListedSearchedAgainDeletedAndCleared() {
        BrowserActivity activity = browser();
        // Three searches through the logo button leave records for one, two and three, newest
        // first: three, two, one.
        for (String words : new String[]{"one", "two", "three"}) {
            AppTest.tab(activity).getHomePage().findViewById(R.id.act_homepage_search).performClick();
            SearchActivity search = openSearch(activity);
            ((EditText) search.findViewById(R.id.act_search_bar_edittext)).setText(words);
            search.findViewById(R.id.act_search_bar_image_logo).performClick();
            close(search);
        }
        String base = "https://www.baidu.com/s?wd=";

        AppTest.tab(activity).getHomePage().findViewById(R.id.act_homepage_search).performClick();
        SearchActivity search = openSearch(activity);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_record_content_relate).getVisibility());
        // Row 0 is the newest record (three) and row 2 the oldest (one).
        assertEquals(base + "three", rowText(search, 0));
        assertEquals(base + "one", rowText(search, 2));
        // Tapping a record's text searches it again, loading that URL and adding a new record at
        // the front.
        row(search, 2).findViewById(R.id.item_search_recode_text_content).performClick();
        close(search);
        assertEquals(base + "one", loaded(activity));
        // The new "one" goes on top while the old "one" stays: one, three, two, one.
        assertEquals("[" + base + "one, " + base + "three, " + base + "two, " + base + "one]", records());

        AppTest.web(activity).getView().findViewById(R.id.act_browser_search_bar_edittext).performClick();
        search = openSearch(activity);
        // The go image on row 1 (three) deletes that record; the list shrinks from four to three
        // and "two" moves up to row 1.
        row(search, 1).findViewById(R.id.item_search_recode_image_go).performClick();
        AppTest.idle();
        assertEquals("[" + base + "one, " + base + "two, " + base + "one]", records());
        assertEquals(3, list(search).getAdapter().getItemCount());
        assertEquals(base + "two", rowText(search, 1));

        // The delete button clears every record, empties the adapter and hides the record panel.
        search.findViewById(R.id.search_record_delete_btn).performClick();
        AppTest.idle();
        assertEquals("[]", records());
        assertEquals(0, list(search).getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.search_record_content_relate).getVisibility());
    }

    private BrowserActivity browser() {
        // The controller is kept so destroyAll can destroy this browser after the test.
        ActivityController<BrowserActivity> controller = AppTest.start();
        started.add(controller);
        return controller.get();
    }

    /** Runs the SearchActivity the browser just started, while the browser stays alive. */
    private SearchActivity openSearch(BrowserActivity activity) {
        // The browser's tap only queued an Intent; the test checks it names SearchActivity and
        // then runs it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume without pausing the
        // browser, so both stay alive together.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        started.add(controller);
        AppTest.idle();
        return controller.get();
    }

    /** The search screen closes itself; Android then destroys it (and it leaves the bus). */
    private void close(SearchActivity search) {
        AppTest.idle();
        // Every search path checked here must have called finish; the test fails if the screen is
        // still open.
        assertTrue(search.isFinishing());
        for (ActivityController<? extends Activity> controller : started) {
            // Only the controller holding this very instance is destroyed; the browser and any
            // other screens stay alive.
            if (controller.get() == search) {
                controller.pause().stop().destroy();
            }
        }
    }

    private static String loaded(BrowserActivity activity) {
        // Read from the shadow of the tab's WebView; null when the tab has loaded nothing, as in
        // the empty-text test.
        return shadowOf(AppTest.tab(activity).getWebView()).getLastLoadedUrl();
    }

    private static String records() {
        List<String> texts = new ArrayList<>();
        // The list keeps the order getAllSearch returns, and the tests compare that order exactly,
        // e.g. "[a, b]" with the newest first.
        for (SearchRecordItem item : new SearchRecordPresenter().getAllSearch()) {
            texts.add(item.getSearchString());
        }
        return texts.toString();
    }

    private static RecyclerView list(SearchActivity search) {
        return search.findViewById(R.id.act_search_recyclerview);
    }

    private static View row(SearchActivity search, int position) {
        // Looks the row up by adapter position, so it reads the holder bound to that position at
        // the moment of the call.
        return list(search).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(SearchActivity search, int position) {
        return ((android.widget.TextView) row(search, position).findViewById(R.id.item_search_recode_text_content))
                .getText().toString();
    }

    private static boolean sameIcon(ImageView icon, String asset) {
        try {
            // The expected bitmap is decoded from the APK assets, and sameAs compares size and
            // pixels rather than object identity.
            Bitmap expected = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(asset));
            return ((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(expected);
        } catch (java.io.IOException e) {
            // A missing asset fails the test as an assertion error instead of an IOException the
            // test would have to declare.
            throw new AssertionError(e);
        }
    }
}
