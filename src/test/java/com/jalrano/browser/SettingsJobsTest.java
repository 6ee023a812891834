/*
 * Robolectric test of the settings screen, opened from the bottom menu's settings button.
 * openSettings taps the menu and the settings entry, then runs the SettingActivity from the
 * started Intent. Rows of the settings RecyclerView are then driven by adapter position, with
 * effects checked in PreferenceManager, the history and search-record tables, the cookie store,
 * the WebView shadow and RecordingWebStorage. The main test runs its steps in order on one screen:
 * row positions and the font size chosen earlier are used by the later checks.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrano.browser.database.history.HistoryItem;
import com.jalrano.browser.database.history.HistoryPresenter;
import com.jalrano.browser.database.searchrecord.SearchRecordItem;
import com.jalrano.browser.database.searchrecord.SearchRecordPresenter;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.ui.SettingActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebStorage;

/** Job 18: the settings screen, opened from the bottom menu's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** Robolectric's WebStorage, which also tells whether all web storage was deleted. */
    @Implements(WebStorage.class)
    public static class RecordingWebStorage extends ShadowWebStorage {
        /**
         * Set by deleteAllData; the test reads it after the delete button to see that web storage
         * was cleared.
         */
        static boolean sDeleted;

        @Implementation
        protected void deleteAllData() {
            sDeleted = true;
        }
    }

    @Test
    @Config(shadows = RecordingWebStorage.class)
    public void settingsRowsChangeTheBrowser() {
        BrowserActivity browser = AppTest.start().get();
        // Seeds history, a search record and a cookie so the delete step has something to remove.
        new HistoryPresenter().insertHistory(new HistoryItem(null, "T", "http://a.example/", "1"));
        new SearchRecordPresenter().insertSearch(new SearchRecordItem(null, "cats"));
        CookieManager.getInstance().setCookie("http://a.example/", "k=v");
        WebView webView = AppTest.tab(browser).getWebView();
        SettingActivity settings = openSettings(browser);
        RecyclerView list = settings.findViewById(R.id.fragment_setting_recyclerview);
        PreferenceManager prefs = new PreferenceManager(settings);

        // Row 2: Wi-Fi-only downloads.
        row(list, 2).findViewById(R.id.item_parent_checkbox).performClick();
        assertTrue(prefs.getDownloadWIFIEnable());

        // Row 3 is open: its child row picks the four kinds of data; the delete button clears them.
        ViewGroup kinds = row(list, 4).findViewById(R.id.child);
        for (int i = 0; i < 4; i++) {
            kinds.getChildAt(i).performClick();
        }
        assertEquals(View.GONE, kinds.getChildAt(4).getVisibility());
        assertTrue(prefs.getCleanAcountEnable() && prefs.getCleanHistoryEnable()
                && prefs.getCleanCookiesEnable() && prefs.getCleanCacheEnable());
        // Row 3's image is the delete button; it empties history and search records, drops the
        // cookie, clears the WebView cache and deletes web storage.
        row(list, 3).findViewById(R.id.item_parent_image_back).performClick();
        AppTest.idle();
        assertTrue(new HistoryPresenter().getAllHistory().isEmpty());
        assertTrue(new SearchRecordPresenter().getAllSearch().isEmpty());
        assertNull(CookieManager.getInstance().getCookie("http://a.example/"));
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertTrue(RecordingWebStorage.sDeleted);

        // Row 5: the download directory, saved with slashes.
        row(list, 5).performClick();
        EditText dir = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_text);
        // The dialog opens holding the stored directory.
        assertEquals(prefs.getDownloadDirectory(), dir.getText().toString());
        String writable = settings.getFilesDir().getPath();
        dir.setText(writable);
        // The app's files dir is writable, so the text keeps the normal colour; an unwritable path
        // turns red.
        assertEquals(settings.getColor(R.color.regular_back), dir.getCurrentTextColor());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        // Saving stores the path with a slash added to the end and closes the dialog.
        assertEquals(writable + "/", prefs.getDownloadDirectory());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Row 6: font size; the largest of five is used on the next load.
        row(list, 6).performClick();
        AppTest.idle();
        // Tapping row 6 opens its child at row 7, where all five size choices are visible.
        ViewGroup sizes = row(list, 7).findViewById(R.id.child);
        assertEquals(View.VISIBLE, sizes.getChildAt(4).getVisibility());
        sizes.getChildAt(0).performClick();
        AppTest.idle();
        // Choice 0 stores size 0 and labels row 6 with the over_size string.
        assertEquals(0, prefs.getTextSize());
        assertEquals(settings.getString(R.string.over_size),
                ((TextView) row(list, 6).findViewById(R.id.item_parent_size_textview)).getText().toString());

        // Row 0: the contact dialog. Row 1: privacy policy and user agreement pages.
        row(list, 0).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("联系我们", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        for (String flag : new String[]{"p", "u"}) {
            row(list, 1).performClick();
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            // The policy menu's item 0 opens the page with flag "p" and item 1 with flag "u".
            shadowOf(menu).clickOnItem(flag.equals("p") ? 0 : 1);
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(ShowPrivacyActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(flag, page.getStringExtra("flag"));
            // Each page is run so its title and non-empty text can be checked for that flag.
            ShowPrivacyActivity shown = Robolectric.buildActivity(ShowPrivacyActivity.class, page).setup().get();
            assertEquals(flag.equals("p") ? "隐私政策" : "用户协议", shown.getTitle().toString());
            assertFalse(((TextView) shown.findViewById(R.id.show_privacy_text)).getText().toString().isEmpty());
        }

        // The delete button's row, reused for the download directory's row, no longer clears.
        new HistoryPresenter().insertHistory(new HistoryItem(null, "T", "http://a.example/", "1"));
        RecyclerView.ViewHolder reused = list.getChildViewHolder(row(list, 3));
        // Row 3's holder is rebound to position 5; tapping its image now adds nothing to the
        // clearing, so the history row just inserted stays.
        list.getAdapter().bindViewHolder(reused, 5);
        reused.itemView.findViewById(R.id.item_parent_image_back).performClick();
        AppTest.idle();
        assertEquals(1, new HistoryPresenter().getAllHistory().size());

        // Back closes the settings; the next page load uses the font size.
        settings.findViewById(R.id.fragment_setting_toolbar_out).performClick();
        assertTrue(settings.isFinishing());
        RecyclerView grid = AppTest.tab(browser).getHomePage().findViewById(R.id.act_homepage_recyclerview);
        // Tapping the first home-grid tile loads a page, and text size 0 from above shows there as
        // text zoom 200.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppTest.idle();
        assertEquals(200, AppTest.tab(browser).getWebView().getSettings().getTextZoom());
    }

    @Test
    public void downloadDirectoryNotWritableIsRed() {
        SettingActivity settings = openSettings(AppTest.start().get());
        row(settings.findViewById(R.id.fragment_setting_recyclerview), 5).performClick();
        EditText dir = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_text);
        // A file under the files dir that does not exist fails the write check, so the text turns
        // red at once, before anything is saved.
        dir.setText(new File(settings.getFilesDir(), "missing").getPath());
        assertEquals(settings.getColor(R.color.error_red), dir.getCurrentTextColor());
    }

    private static SettingActivity openSettings(BrowserActivity browser) {
        browser.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        browser.findViewById(R.id.bottom_setting).performClick();
        AppTest.idle();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the settings screen to resumed, with the browser kept alive beneath it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        AppTest.idle();
        return settings;
    }

    private static View row(RecyclerView list, int position) {
        // Rows are found by adapter position, so the tests rely on the row order fixed by the
        // settings adapter.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
