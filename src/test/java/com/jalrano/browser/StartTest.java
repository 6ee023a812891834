package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrano.browser.adapter.HomeBookmarksAdapter;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.database.bookmark.HomeBookmarksPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Job 1: the app starts on the home page of one tab with the seeded grid. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsSeededHomeGridOnce() {
        ActivityController<BrowserActivity> controller = AppTest.start();
        BrowserActivity activity = controller.get();
        assertEquals(1, AppTest.web(activity).getTabManager().getAllTabs().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_homepage_homepage).getVisibility());
        RecyclerView grid = AppTest.tab(activity).getHomePage().findViewById(R.id.act_homepage_recyclerview);
        List<HomeBookMarks> tiles = ((HomeBookmarksAdapter) grid.getAdapter()).getDataList();
        List<String> titles = new ArrayList<>();
        for (HomeBookMarks tile : tiles) {
            titles.add(tile.getTitle());
        }
        System.out.println("Home page tiles: " + titles);
        // CHANNEL_NAME is not "google": the first set, highest position first, the add tile last.
        assertEquals("[淘宝, 京东, 糗事, 起点, 人民日报, 豆瓣, add]", titles.toString());
        assertTrue(tiles.get(6).getIsAdd());

        // The interstitial check runs: the switch server is not there and the stand-in serves no ad.
        AppTest.waitFor(() -> noAdReports() == 1);

        // The next start, after the first screen is gone, checks for an ad again with its own.
        controller.pause().stop().destroy();
        AppTest.start();
        AppTest.waitFor(() -> noAdReports() == 2);
        assertEquals(7, new HomeBookmarksPresenter().getAllHomeBook().size());
    }

    private static long noAdReports() {
        return ShadowLog.getLogsForTag("AdsView").stream().filter(l -> l.msg.startsWith("onNoAD")).count();
    }
}
