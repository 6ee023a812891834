/*
 * Checks the storage rules of bookmarks, the home grid and search records, working only through
 * BookMarksPresenter, HomeBookmarksPresenter and SearchRecordPresenter. The bookmark test covers
 * duplicate folders, ordering, moving a link in and out of a folder, and deleting a folder with
 * its contents. The grid test covers ordering by position and saving a whole list back. The search
 * test checks that a record can delete its own row.
 */
package com.jalrano.browser.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.database.bookmark.BookMarksSecond;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.database.bookmark.HomeBookmarksPresenter;
import com.jalrano.browser.database.searchrecord.SearchRecordItem;
import com.jalrano.browser.database.searchrecord.SearchRecordPresenter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The database rules the bookmark, home grid and search record jobs rest on, through the presenters. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {

    @Test
    public void bookmarkFoldersAndTheLinksInThem() {
        BookMarksPresenter presenter = new BookMarksPresenter();
        // The two entries titled F with no URL are folders; the second adds nothing, so
        // getAllFolder finds one.
        presenter.insertFBookmarks(new BookMarks(null, "Link", "https://a.example/", true));
        presenter.insertFBookmarks(new BookMarks(null, "F", null, false));
        presenter.insertFBookmarks(new BookMarks(null, "F", null, false));
        assertEquals(1, presenter.getAllFolder().size());
        List<BookMarks> first = presenter.getAllFirstBookmarks();
        // Folders come before links, so index 0 is folder F and index 1 the link.
        assertEquals("F", first.get(0).getTitle()); // folders before links
        Long fid = presenter.getTheFirstID("F");

        // A link moved into the folder, found there with its folder's title, and back.
        presenter.changeTheSecond(first.get(1), "F");
        assertEquals(1, presenter.getAllFirstBookmarks().size());
        BookMarksSecond inner = presenter.getAllSecondBookmarks(fid).get(0);
        assertEquals("https://a.example/", inner.getUrl());
        assertEquals("F", presenter.getTheFolderTitle(inner.getFid()));
        // Moving it back puts the link at the top level again, after the folder at index 1.
        presenter.changeTheStoF(inner);
        assertTrue(presenter.getAllSecondBookmarks(fid).isEmpty());
        assertEquals("Link", presenter.getAllFirstBookmarks().get(1).getTitle());

        // Deleting a folder deletes the links inside it.
        presenter.insertSBookmarks(new BookMarksSecond(null, fid, "Inner", "https://b.example/"));
        // Deleting the folder also deletes the entry put inside it, and no folder is left.
        presenter.deleteFBookmarks(first.get(0));
        assertTrue(presenter.getAllSecondBookmarks(fid).isEmpty());
        assertTrue(presenter.getAllFolder().isEmpty());
    }

    @Test
    public void homeGridIsOrderedByPositionAndReplacedWhole() {
        HomeBookmarksPresenter presenter = new HomeBookmarksPresenter();
        // Inserted in the order 1, 3, 2; getAllHomeBook sorts highest position first, giving
        // three, two, one.
        presenter.addHomeBook(tile("one", 1));
        presenter.addHomeBook(tile("three", 3));
        presenter.addHomeBook(tile("two", 2));
        List<HomeBookMarks> tiles = presenter.getAllHomeBook();
        assertEquals("three", tiles.get(0).getTitle());
        assertEquals("one", tiles.get(2).getTitle());

        // The grid saves its rows back as they are (ids included), or a new set replaces them.
        tiles.get(0).setPosition(0);
        presenter.updataAll(tiles);
        assertEquals("two", presenter.getAllHomeBook().get(0).getTitle());
        assertEquals(3, presenter.getAllHomeBook().size());
        // A list of rows without ids replaces the grid whole, leaving one row.
        presenter.updataAll(Arrays.asList(tile("new", 5)));
        assertEquals(1, presenter.getAllHomeBook().size());
        assertEquals("new", presenter.getAllHomeBook().get(0).getTitle());
    }

    @Test
    public void searchRecordDeletesItself() {
        SearchRecordPresenter presenter = new SearchRecordPresenter();
        SearchRecordItem first = new SearchRecordItem(null, "first");
        presenter.insertSearch(first);
        presenter.insertSearch(new SearchRecordItem(null, "second"));
        // For the store to end empty, get(0) must be the second record, so records come back
        // newest first. The first is then deleted through the very object that was inserted.
        presenter.getAllSearch().get(0).delete();
        first.delete();
        assertTrue(presenter.getAllSearch().isEmpty());
    }

    private static HomeBookMarks tile(String title, int position) {
        return new HomeBookMarks(null, title, "https://" + title + ".example/", position, false, false, null);
    }
}
