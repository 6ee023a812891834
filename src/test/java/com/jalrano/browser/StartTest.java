package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.jalrano.browser.ui.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsSeededHomeGrid() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebFragment web = (WebFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, web.getTabManager().getAllTabs().size());
        RecyclerView grid = web.getTabManager().getCurrentTab().getHomePage().findViewById(R.id.act_homepage_recyclerview);
        assertEquals(7, grid.getAdapter().getItemCount());
    }
}
