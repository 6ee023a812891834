/*
 * Drives the browser's home grid end to end under Robolectric: tiles posted on the EventBus,
 * letter favicons, long-press edit mode, reordering by direct callback and by finger, deletion,
 * opening a tile, icon caching, and the add-tile screen with its bookmark picker and input checks.
 * Each test starts a BrowserActivity through the start helper, which records the controller so
 * tearDown can pause, stop and destroy it. The helpers read the grid through the adapter's data
 * list and read storage through a fresh HomeBookmarksPresenter, so assertions can compare what is
 * shown with what is saved.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrano.browser.adapter.AddHomeBookAdapter;
import com.jalrano.browser.adapter.HomeBookmarksAdapter;
import com.jalrano.browser.browser.BrowserView;
import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.database.bookmark.BookMarksSecond;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.database.bookmark.HomeBookmarksPresenter;
import com.jalrano.browser.ui.AddHomeBookmarsActivity;
import com.jalrano.browser.view.ItemTouchHelperCallback;
import com.jalrano.browser.view.ToastWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5 and 6: the home grid (open, favicon, edit, reorder, delete) and adding a tile. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridJobsTest {

    /**
     * Controllers from start and openAddScreen, kept so tearDown can close every activity a test
     * opened, the add screen included.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Runs each controller through pause, stop and destroy, in the order they were
            // started.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void homeGridOpensFetchesFaviconEditsReordersAndDeletes() {
        BrowserActivity activity = start();
        BrowserView tab = AppTest.tab(activity);
        RecyclerView grid = grid(tab);

        // A tile without a bitmap (as the add screen posts it) gets a letter favicon in the background.
        EventBus.getDefault().post(new HomeBookMarks(null, "Example", "http://www.example.com/", 8, false, false, null));
        // The tile should appear at adapter position 0, ahead of the stored defaults.
        AppTest.idle();
        assertEquals("Example", tile(grid, 0).getTitle());
        // The letter icon is not ready right after idle, so the check is polled until the logo
        // holds a BitmapDrawable whose bitmap is 64 pixels wide.
        AppTest.waitFor(() -> {
            ImageView logo = holder(grid, 0).itemView.findViewById(R.id.view_home_item_logo);
            return logo.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 64;
        });

        // Long press: edit mode, delete marks on the tiles.
        assertTrue(holder(grid, 1).itemView.performLongClick());
        AppTest.idle();
        // A long press on any tile, here the one at position 1, switches the whole tab into edit
        // mode.
        assertTrue(tab.getEdit());
        assertEquals(View.VISIBLE, deleteMark(grid, 1).getVisibility());

        // Drag the first tile onto the second, as ItemTouchHelper does; the new order is stored,
        // and the dragged tile keeps its place in the grid for the drag's next move.
        RecyclerView.ViewHolder dragged = holder(grid, 0);
        // Calls the callback directly with two live holders instead of a real gesture; true means
        // the move was accepted.
        assertTrue(new ItemTouchHelperCallback().onMove(grid, dragged, holder(grid, 1)));
        // The dragged holder now reports position 1, so the adapter announced a move rather than
        // rebinding it at 0.
        assertEquals(1, dragged.getAdapterPosition());
        AppTest.idle();
        // Example was at 0 and the first default at 1; swapping them gives this stored order of
        // eight entries, with the add tile last.
        assertEquals("[淘宝, Example, 京东, 糗事, 起点, 人民日报, 豆瓣, add]", storedTitles().toString());

        // The delete mark removes the tile from the grid and from storage.
        deleteMark(grid, 1).performClick();
        AppTest.idle();
        // Removing Example from position 1 leaves seven entries, and storage and adapter must
        // agree on that count.
        assertEquals("[淘宝, 京东, 糗事, 起点, 人民日报, 豆瓣, add]", storedTitles().toString());
        assertEquals(7, grid.getAdapter().getItemCount());

        // Tapping the background leaves edit mode and hides the marks.
        tab.getHomePage().findViewById(R.id.act_homepage_background).performClick();
        AppTest.idle();
        assertFalse(tab.getEdit());
        assertEquals(View.GONE, deleteMark(grid, 0).getVisibility());

        // Tapping a tile loads its URL in the current tab.
        holder(grid, 0).itemView.performClick();
        AppTest.idle();
        // The tab is looked up again, and the first tile after the delete is the first default
        // again, so its address is the one loaded.
        assertEquals("https://h5.m.taobao.com/#index", shadowOf(AppTest.tab(activity).getWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_homepage_webview).getVisibility());

        // The icon a page sends is cached under its host, for the tiles of that site.
        AppTest.tab(activity).loadURL("https://www.example.org/");
        WebView webView = AppTest.tab(activity).getWebView();
        // The 16 by 16 icon goes in through the shadow's chrome client; it is expected under
        // cacheDir/favicons, named by host plus .png, and the test polls until that file exists.
        shadowOf(webView).getWebChromeClient().onReceivedIcon(webView, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        AppTest.waitFor(new File(activity.getCacheDir(), "favicons/www.example.org.png")::exists);
    }

    @Test
    public void tileDraggedByFingerLandsWhereItIsLifted() {
        RecyclerView grid = grid(AppTest.tab(start()));
        View from = holder(grid, 0).itemView;
        View to = holder(grid, 2).itemView;
        // Starts at the centre of tile 0; dx and dy are one tenth of the offset from tile 0 to
        // tile 2.
        float x = from.getX() + from.getWidth() / 2f;
        float y = from.getY() + from.getHeight() / 2f;
        float dx = (to.getX() - from.getX()) / 10;
        float dy = (to.getY() - from.getY()) / 10;

        // Finger down on 淘宝 and held until the long press, then moved in small steps onto 糗事.
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        // Twelve steps carry the finger 1.2 times that offset, past tile 2's position. For a tile
        // 2 that is 200 px to the right, dx is 20 and the last move sits at x + 240.
        for (int step = 1; step <= 12; step++) {
            touch(grid, MotionEvent.ACTION_MOVE, x + dx * step, y + dy * step);
        }
        // Lifting at the last move point ends the drag there.
        touch(grid, MotionEvent.ACTION_UP, x + dx * 12, y + dy * 12);

        // The grid shows the new order, and storage holds it.
        List<String> shown = new ArrayList<>();
        // Stops one short of the item count to skip the add tile, which has no title view of its
        // own.
        for (int i = 0; i < grid.getAdapter().getItemCount() - 1; i++) {
            shown.add(((TextView) holder(grid, i).itemView.findViewById(R.id.view_home_item_title)).getText().toString());
        }
        // The first tile has moved from 0 to 2, and the two tiles that were after it each shift
        // one place left.
        assertEquals("[京东, 糗事, 淘宝, 起点, 人民日报, 豆瓣]", shown.toString());
        assertEquals("[京东, 糗事, 淘宝, 起点, 人民日报, 豆瓣, add]", storedTitles().toString());
    }

    @Test
    public void addTileFromBookmarksAppearsInEveryTab() {
        // Storage gets a top-level link, a folder (isFile false) and a second-level link, which is
        // tied to the folder by the id getTheFirstID returns for its title.
        BookMarksPresenter bookmarks = new BookMarksPresenter();
        BookMarks link = new BookMarks();
        link.setTitle("Link");
        link.setUrl("https://www.link.com/");
        link.setIsFile(true);
        bookmarks.insertFBookmarks(link);
        BookMarks folder = new BookMarks();
        folder.setTitle("Folder");
        folder.setIsFile(false);
        bookmarks.insertFBookmarks(folder);
        BookMarksSecond inner = new BookMarksSecond();
        inner.setFid(bookmarks.getTheFirstID("Folder"));
        inner.setTitle("Inner");
        inner.setUrl("https://www.inner.com/");
        bookmarks.insertSBookmarks(inner);

        BrowserActivity activity = start();
        // Opening a second tab first lets the test check later that the new tile reaches every
        // tab, not only the one that started the add screen.
        activity.findViewById(R.id.act_browser_right_new_tab).performClick();
        AppTest.idle();
        AddHomeBookmarsActivity add = openAddScreen(activity);

        // The dialog lists the link and the link inside the folder; picking one fills the fields.
        add.findViewById(R.id.act_add_home_add_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.act_add_home_recycler_view);
        // Two items are expected, the top-level link and the link inside the folder; the folder
        // itself is not listed.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppTest.idle();
        List<String> names = new ArrayList<>();
        for (com.jalrano.browser.item.HomeItem item : ((AddHomeBookAdapter) list.getAdapter()).getDataList()) {
            names.add(item.getName());
        }
        // Inner is expected before Link.
        assertEquals("[Inner, Link]", names.toString());
        // Picking a row should close the dialog and copy that bookmark's name and address into the
        // two fields.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Inner", ((TextView) add.findViewById(R.id.act_add_home_name_text)).getText().toString());
        assertEquals("https://www.inner.com/", ((TextView) add.findViewById(R.id.act_add_home_https_text)).getText().toString());

        add.findViewById(R.id.fragment_setting_toolbar_commit).performClick();
        AppTest.idle();
        assertEquals(add.getString(R.string.add_home_bookmars_add_succes), toast());
        // Every open tab's grid shows the new tile first.
        for (BrowserView tab : AppTest.web(activity).getTabManager().getAllTabs()) {
            assertEquals("Inner", tile(grid(tab), 0).getTitle());
        }
        // Seven stored entries plus the new one give eight.
        assertEquals(8, new HomeBookmarksPresenter().getAllHomeBook().size());
    }

    @Test
    public void addScreenRejectsMistakes() {
        AddHomeBookmarsActivity add = openAddScreen(start());
        // An empty name, an address that does not match, and the Douban address each get their own
        // message; the Douban one is not stored, as the count of 11 below shows.
        assertEquals(add.getString(R.string.add_home_bookmarks_add_edit_empty), submit(add, "", "https://www.a.com/"));
        assertEquals(add.getString(R.string.add_home_bookmarks_add_edit_http_match), submit(add, "A", "not an address"));
        assertEquals(add.getString(R.string.add_home_bookmars_add_fail), submit(add, "Douban", "https://www.douban.com/"));
        // Seven stored (the add tile included): four more fit, the twelfth does not.
        for (String name : new String[] {"a", "b", "c", "d"}) {
            assertEquals(add.getString(R.string.add_home_bookmars_add_succes), submit(add, name, "https://" + name + ".com/"));
        }
        // Seven stored entries plus the four accepted ones give 11.
        assertEquals(11, new HomeBookmarksPresenter().getAllHomeBook().size());
        // A fifth new entry is refused with the navigation-full message, and storage stays at 11.
        assertEquals(add.getString(R.string.add_home_navigation_no), submit(add, "e", "https://e.com/"));
        assertEquals(11, new HomeBookmarksPresenter().getAllHomeBook().size());
    }

    /**
     * Every activity a test starts goes through here so tearDown can destroy it.
     */
    private BrowserActivity start() {
        ActivityController<BrowserActivity> controller = AppTest.start();
        started.add(controller);
        return controller.get();
    }

    /** Taps the add tile of the current tab and runs the screen it starts. */
    private AddHomeBookmarsActivity openAddScreen(BrowserActivity activity) {
        RecyclerView grid = grid(AppTest.tab(activity));
        // The last adapter position is the add tile; the click goes to the image inside it.
        holder(grid, grid.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.item_home_bookmarks_image_holder_image).performClick();
        // Robolectric only records the started intent, so the add screen is built from that intent
        // with setup and tracked for tearDown.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddHomeBookmarsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AddHomeBookmarsActivity> controller =
                Robolectric.buildActivity(AddHomeBookmarsActivity.class, intent).setup();
        started.add(controller);
        AppTest.idle();
        return controller.get();
    }

    /**
     * Fills both fields, commits and returns the toast text, so each case in
     * addScreenRejectsMistakes is one call.
     */
    private static String submit(AddHomeBookmarsActivity add, String name, String url) {
        ((TextView) add.findViewById(R.id.act_add_home_name_text)).setText(name);
        ((TextView) add.findViewById(R.id.act_add_home_https_text)).setText(url);
        add.findViewById(R.id.fragment_setting_toolbar_commit).performClick();
        AppTest.idle();
        return toast();
    }

    private static void touch(RecyclerView grid, int action, float x, float y) {
        // The down time is 0 and the event time is now; the event is recycled once the grid has
        // handled it.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
        AppTest.idle();
    }

    private static String toast() {
        // Reads the app-wide toast window and fails the test if it is not showing.
        ToastWindow toast = ToastWindow.getInstance(BrowserApp.getContext());
        assertTrue(toast.isShowing());
        return ((TextView) toast.getContentView().findViewById(R.id.custom_toast_content_text)).getText().toString();
    }

    private static RecyclerView grid(BrowserView tab) {
        return tab.getHomePage().findViewById(R.id.act_homepage_recyclerview);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position);
    }

    private static HomeBookMarks tile(RecyclerView grid, int position) {
        // Reads the adapter's in-memory list, not storage, so it checks what the grid holds.
        return ((HomeBookmarksAdapter) grid.getAdapter()).getDataList().get(position);
    }

    private static View deleteMark(RecyclerView grid, int position) {
        return holder(grid, position).itemView.findViewById(R.id.view_home_item_delete);
    }

    private static List<String> storedTitles() {
        List<String> titles = new ArrayList<>();
        // A new presenter is made on each call, so the titles come from what has been saved.
        for (HomeBookMarks tile : new HomeBookmarksPresenter().getAllHomeBook()) {
            titles.add(tile.getTitle());
        }
        return titles;
    }
}
