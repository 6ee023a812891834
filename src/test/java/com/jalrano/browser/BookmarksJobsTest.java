package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.database.bookmark.BookMarksSecond;
import com.jalrano.browser.ui.BookmarksEditActivity;
import com.jalrano.browser.ui.BookmarksFragment;
import com.jalrano.browser.ui.BookmarksSFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Job 10: the bookmarks list from the bottom menu, its folders and its long-press actions. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksJobsTest {

    private static final String LINK = "https://example.com/link";
    private static final String INNER = "https://example.com/inner";
    private ActivityController<BrowserActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void bookmarksListOpensLinksAndFoldersAndEditsByLongPress() {
        BookMarksPresenter presenter = new BookMarksPresenter();
        BookMarks folder = new BookMarks(null, "Folder", null, false);
        presenter.insertFBookmarks(folder);
        presenter.insertFBookmarks(new BookMarks(null, "Other", null, false));
        presenter.insertFBookmarks(new BookMarks(null, "Link", LINK, true));
        presenter.insertSBookmarks(new BookMarksSecond(null, folder.getId(), "Inner", INNER));
        presenter.insertSBookmarks(new BookMarksSecond(null, folder.getId(), "Gone", INNER));
        presenter.insertSBookmarks(new BookMarksSecond(null, folder.getId(), "Moved", INNER));
        controller = AppTest.start();
        BrowserActivity activity = controller.get();

        // Folders first, then links; tapping a link loads it in the current tab.
        RecyclerView list = openBookmarks(activity);
        assertEquals("Folder", title(list, 0));
        assertEquals("Other", title(list, 1));
        assertEquals("Link", title(list, 2));
        // The arrow shows on folders, which it opens, and not on links.
        assertEquals(View.VISIBLE, arrow(list, 0).getVisibility());
        assertEquals(View.GONE, arrow(list, 2).getVisibility());
        row(list, 2).performClick();
        AppTest.idle();
        assertEquals(LINK, shadowOf(AppTest.tab(activity).getWebView()).getLastLoadedUrl());
        assertTrue(fragment(activity, BookmarksFragment.class).isHidden());

        // Tapping the folder opens its second-level list, newest first.
        row(openBookmarks(activity), 0).performClick();
        AppTest.idle();
        Fragment second = fragment(activity, BookmarksSFragment.class);
        RecyclerView inner = recycler(second);
        assertEquals(3, inner.getAdapter().getItemCount());
        assertEquals("Moved", title(inner, 0));

        // There, a link deleted, or moved into another folder by the editor, leaves the open list.
        popupAction(row(inner, 1), R.id.custom_edit_delete);
        inner = recycler(second);
        assertEquals(2, inner.getAdapter().getItemCount());
        assertEquals("Inner", title(inner, 1));
        edit(activity, row(inner, 0), "Other", "Moved");
        inner = recycler(second);
        assertEquals(1, inner.getAdapter().getItemCount());
        assertEquals("Inner", title(inner, 0));
        assertEquals(1, presenter.getAllSecondBookmarks(presenter.getTheFirstID("Other")).size());

        // The bookmarks list opened again over it opens the folder again.
        row(openBookmarks(activity), 0).performClick();
        AppTest.idle();
        assertFalse(second.isHidden());
        assertEquals("Inner", title(recycler(second), 0));

        // Long press: open in background makes a second tab that loads the link.
        activity.onBackPressed();
        AppTest.idle();
        list = openBookmarks(activity);
        popupAction(row(list, 2), R.id.custom_edit_background_open);
        assertEquals(2, AppTest.web(activity).getTabManager().getAllTabs().size());
        assertEquals(LINK, shadowOf(AppTest.web(activity).getTabManager().getAllTabs().get(1).getWebView()).getLastLoadedUrl());

        // Long press: edit renames the link, and a second edit moves it into the folder.
        list = edit(activity, row(list, 2), null, "Renamed");
        assertEquals("Renamed", title(list, 2));
        assertEquals(LINK, presenter.getAllFirstBookmarks().get(2).getUrl());
        list = edit(activity, row(list, 2), "Folder", "In folder");
        List<BookMarksSecond> inFolder = presenter.getAllSecondBookmarks(folder.getId());
        assertEquals(2, inFolder.size());
        assertEquals(LINK, inFolder.get(0).getUrl());
        assertEquals("In folder", inFolder.get(0).getTitle());

        // Long press: delete removes the folder (and what it holds) from the list.
        assertEquals(2, list.getAdapter().getItemCount());
        popupAction(row(list, 0), R.id.custom_edit_delete);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(presenter.getAllSecondBookmarks(folder.getId()).isEmpty());

        // Turned (recreated), the screen comes back with the folder it last opened, and none of
        // the events it is handed again at its start fails.
        ShadowLog.clear();
        controller.recreate();
        AppTest.idle();
        assertFalse(fragment(controller.get(), BookmarksSFragment.class).isHidden());
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.type == Log.ERROR));
    }

    private static RecyclerView openBookmarks(BrowserActivity activity) {
        activity.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        activity.findViewById(R.id.menu_collect).performClick();
        AppTest.idle();
        Fragment fragment = fragment(activity, BookmarksFragment.class);
        assertFalse(fragment.isHidden());
        return recycler(fragment);
    }

    private static Fragment fragment(BrowserActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView recycler(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.superRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_bah_text_content);
    }

    private static View arrow(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_bah_image_go);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position)).getText().toString();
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

    /**
     * Long press, edit: runs the edit screen it starts, checks the folder (if any), sets the title,
     * commits, and comes back to the bookmarks list.
     */
    private RecyclerView edit(BrowserActivity activity, View row, String folder, String title) {
        popupAction(row, R.id.custom_edit_edit);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BookmarksEditActivity edit = Robolectric.buildActivity(BookmarksEditActivity.class, intent).setup().get();
        ViewGroup folders = edit.findViewById(R.id.category_container);
        for (int i = 0; i < folders.getChildCount(); i++) {
            TextView box = (TextView) folders.getChildAt(i);
            if (box.getText().toString().equals(folder)) {
                box.performClick();
            }
        }
        ((TextView) edit.findViewById(R.id.bookmarks_title)).setText(title);
        edit.findViewById(R.id.fragment_setting_toolbar_commit).performClick();
        assertTrue(edit.isFinishing());
        controller.pause().resume();
        AppTest.idle();
        return recycler(fragment(activity, BookmarksFragment.class));
    }
}
