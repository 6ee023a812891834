/*
 * Robolectric tests for the bottom menu's bookmark and share entries on the current tab. A test
 * loads a URL and fires its title through the WebView's chrome client via openPage, then taps an
 * entry through menu. Results are read from the toast singleton, the category dialog, the bookmark
 * database, the home grid's adapter, or the next Intent the activity started. categoryDialog only
 * works after an add-bookmark tap, because it taps the toast's action to open the dialog. The
 * home-page test skips openPage, so both entries meet a tab with no page loaded.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.view.ToastWindow;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 9 and 12: the bottom menu bookmarks or shares the page in the current tab. */
@RunWith(RobolectricTestRunner.class)
public class PageMenuJobsTest {

    /**
     * The page every test loads; each bookmark, tile and share text is compared against it.
     */
    private static final String URL = "https://example.com/page";
    @Test
    public void addPageAsBookmarkThenSortItInTheCategoryDialog() {
        BrowserActivity activity = AppTest.start().get();
        openPage(activity);
        BookMarksPresenter bookmarks = new BookMarksPresenter();

        // First pass: the toast's action opens the dialog; rename and add to the home grid.
        menu(activity, R.id.menu_add_collent);
        assertEquals(activity.getString(R.string.toast_add_bookmarks), toastText(R.id.custom_toast_content_text));
        View dialogView = categoryDialog(activity);
        ((EditText) dialogView.findViewById(R.id.category_edit_title_editview)).setText("Renamed");
        // Checking the add-to-home box is what puts a tile into the tab's home adapter at index 0
        // once confirm is tapped.
        dialogView.findViewById(R.id.category_add_home_check_btn).performClick();
        dialogView.findViewById(R.id.confim_btn).performClick();
        AppTest.idle();
        // The bookmark is stored first-level with the typed title "Renamed" in place of the page
        // title "Example".
        List<BookMarks> first = bookmarks.getAllFirstBookmarks();
        assertEquals(1, first.size());
        assertEquals("Renamed", first.get(0).getTitle());
        assertEquals(URL, first.get(0).getUrl());
        HomeBookMarks tile = AppTest.tab(activity).getmHomeAdapter().getDataList().get(0);
        assertEquals(URL, tile.getContentUrl());

        // Second pass: make a new folder in the dialog and move the new bookmark into it.
        menu(activity, R.id.menu_add_collent);
        dialogView = categoryDialog(activity);
        ViewGroup folders = dialogView.findViewById(R.id.category_container);
        // The last child of the category container is tapped here; after that tap the edit
        // container holds an EditText at index 0 for the folder name.
        folders.getChildAt(folders.getChildCount() - 1).performClick();
        EditText folderName = (EditText) ((ViewGroup) dialogView.findViewById(R.id.edit_btn_container)).getChildAt(0);
        folderName.setText("Folder");
        dialogView.findViewById(R.id.add_btn).performClick();
        // After add_btn, the new folder shows as a CheckBox at index 0 of the same container,
        // ahead of the control tapped above.
        CheckBox folder = (CheckBox) folders.getChildAt(0);
        assertEquals("Folder", folder.getText().toString());
        folder.performClick();
        dialogView.findViewById(R.id.confim_btn).performClick();
        AppTest.idle();
        Long fid = bookmarks.getTheFirstID("Folder");
        assertEquals(URL, bookmarks.getAllSecondBookmarks(fid).get(0).getUrl());
        // Two first-level entries: the folder itself plus the bookmark from the first pass.
        assertEquals(2, bookmarks.getAllFirstBookmarks().size()); // the folder and "Renamed"
    }

    @Test
    public void shareSendsTheUrlThroughAChooser() {
        BrowserActivity activity = AppTest.start().get();
        openPage(activity);
        menu(activity, R.id.menu_share);
        // Sharing starts no activity directly; it starts a chooser, and the real SEND intent sits
        // inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(URL, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homePageCanNeitherBeBookmarkedNorShared() {
        BrowserActivity activity = AppTest.start().get();
        // With no page opened, adding must fail with its own toast text and leave the bookmark
        // table empty.
        menu(activity, R.id.menu_add_collent);
        assertEquals(activity.getString(R.string.menu_item_add_bookmark_fail), toastText(R.id.custom_toast_content_text));
        assertTrue(new BookMarksPresenter().getAllFirstBookmarks().isEmpty());
        menu(activity, R.id.menu_share);
        assertEquals(activity.getString(R.string.share_error), toastText(R.id.custom_toast_content_text));
        // A null next intent shows that sharing from the home page started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Loads the URL into the current tab and plays the page's title arriving. */
    private static void openPage(BrowserActivity activity) {
        // The URL is loaded, and setCurrentView is then called on the web view holder before the
        // title arrives.
        AppTest.tab(activity).loadURL(URL);
        AppTest.web(activity).setCurrentView();
        WebView webView = AppTest.tab(activity).getWebView();
        // The title is delivered through the shadow's chrome client, the path a real page takes;
        // bookmarks then start with the title "Example".
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Example");
        AppTest.idle();
    }

    /**
     * Opens the bottom menu and taps one entry, calling AppTest.idle() after each tap so the next
     * step sees the result.
     */
    private static void menu(BrowserActivity activity, int entry) {
        activity.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        activity.findViewById(entry).performClick();
        AppTest.idle();
    }

    private static String toastText(int id) {
        // The toast comes from a singleton got with the application context, so the text read is
        // whatever the last toast showed.
        return ((TextView) ToastWindow.getInstance(RuntimeEnvironment.getApplication()).getContentView().findViewById(id)).getText().toString();
    }

    /** Taps the toast's action ("choose a category") and returns the dialog's views. */
    private static View categoryDialog(BrowserActivity activity) {
        TextView action = ToastWindow.getInstance(activity).getContentView().findViewById(R.id.custom_toast_event_text);
        assertEquals(activity.getString(R.string.toast_select_category), action.getText().toString());
        action.performClick();
        AppTest.idle();
        // The category dialog is found as the latest dialog any code showed, so it must be read
        // right after the toast action is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }
}
