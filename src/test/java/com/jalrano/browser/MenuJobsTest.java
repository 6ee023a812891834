/*
 * Drives the bottom menu of BrowserActivity through the menu helper and checks the effects: night
 * mode switches stored preferences, skin state, icons and home-page drawables and then back again;
 * image blocking shows up in the settings of the page opened next; reading mode changes its menu
 * icon; downloads opens the system downloads screen. Drawables are compared by the resource id
 * Robolectric records when it creates them.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalrano.browser.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import solid.ren.skinlibrary.SkinConfig;

/** Jobs 13 (night mode), 14 (block images) and 16 (downloads), from the bottom menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    @Test
    public void nightModeFlipsSkinAndHomePageAndBack() {
        // Storage and camera permissions are granted before the activity starts, so the night-mode
        // switch runs with them in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        BrowserActivity activity = AppTest.start().get();
        ImageButton left = activity.findViewById(R.id.bottom_left);
        View home = AppTest.tab(activity).getHomePage();
        View search = home.findViewById(R.id.act_homepage_search);
        ImageView logo = home.findViewById(R.id.act_homepage_icon);
        // Day-mode icon first, so the later night icon shows a real change.
        assertEquals(R.drawable.ic_bottom_left, resId(left.getDrawable()));

        // One tap sets the night preference and the skin library's night state, and swaps the
        // bottom bar and home page drawables to their night forms.
        menu(activity, R.id.menu_night);
        assertTrue(new PreferenceManager(activity).getNightEnable());
        assertTrue(SkinConfig.isInNightMode(activity));
        assertEquals(R.drawable.ic_bottom_left_night, resId(left.getDrawable()));
        assertEquals(R.drawable.ic_bottom_home_night,
                resId(((ImageButton) activity.findViewById(R.id.bottom_home)).getDrawable()));
        assertEquals(R.drawable.act_home_bar_background_smooth_night, resId(search.getBackground()));
        assertEquals(R.drawable.act_home_logo_night, resId(logo.getDrawable()));
        // The menu's own icons are drawn when it opens, so it is opened to check them and then
        // hidden.
        activity.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        assertEquals(R.drawable.ic_night_day,
                resId(((ImageView) activity.findViewById(R.id.menu_night_image)).getDrawable()));
        assertEquals(R.drawable.ic_bottom_setting_night,
                resId(((ImageButton) activity.findViewById(R.id.bottom_setting)).getDrawable()));
        activity.findViewById(R.id.bottom_hide).performClick();
        AppTest.idle();
        // The default background, chosen in the DIY popup, takes its night form.
        diyDefault(activity, R.id.diy_popup_background);
        // After the default background is chosen, the home background should be the night color.
        assertEquals(activity.getColor(R.color.background_night),
                ((ColorDrawable) home.findViewById(R.id.act_homepage_background).getBackground()).getColor());

        // A second tap on the same entry turns night mode off and restores the day drawables.
        menu(activity, R.id.menu_night);
        assertFalse(new PreferenceManager(activity).getNightEnable());
        assertFalse(SkinConfig.isInNightMode(activity));
        assertEquals(R.drawable.ic_bottom_left, resId(left.getDrawable()));
        assertEquals(R.drawable.act_home_bar_background_smooth, resId(search.getBackground()));
        assertEquals(R.drawable.act_home_logo, resId(logo.getDrawable()));
    }

    @Test
    public void blockImagesAppliesToTheNextLoad() {
        BrowserActivity activity = AppTest.start().get();
        // Blocking is turned on before the page opens, so the first tile's load carries the
        // setting.
        menu(activity, R.id.menu_picture);
        tapFirstTile(activity);
        WebSettings settings = AppTest.tab(activity).getWebView().getSettings();
        assertEquals("https://h5.m.taobao.com/#index", AppTest.tab(activity).getWebView().getUrl());
        // Both settings are checked, network images blocked and automatic image loading off.
        assertTrue(settings.getBlockNetworkImage());
        assertFalse(settings.getLoadsImagesAutomatically());

        // The reading-mode entry flips its flag too; the menu's icon shows it when next opened.
        menu(activity, R.id.menu_read);
        // The menu is reopened so its read icon is redrawn with the new state.
        activity.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        assertEquals(R.drawable.ic_read_yes, resId(((ImageView) activity.findViewById(R.id.menu_item_read_image)).getDrawable()));
    }

    @Test
    public void downloadsOpensTheSystemDownloadsScreen() {
        BrowserActivity activity = AppTest.start().get();
        menu(activity, R.id.menu_download);
        // The action string is the system downloads screen's; the menu is expected to be hidden
        // afterwards.
        assertEquals("android.intent.action.VIEW_DOWNLOADS",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.findViewById(R.id.activity_browser_bottom_menu_view).isShown());
    }

    /**
     * Opens the bottom menu, taps the given entry and lets pending work run after each tap.
     */
    private static void menu(BrowserActivity activity, int entry) {
        activity.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        activity.findViewById(entry).performClick();
        AppTest.idle();
    }

    /**
     * Opens the DIY popup, taps one of its items, chooses default in the dialog that appears, then
     * dismisses the popup.
     */
    private static void diyDefault(BrowserActivity activity, int item) {
        menu(activity, R.id.menu_diy);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_edit_default).performClick();
        popup.dismiss();
    }

    private static void tapFirstTile(BrowserActivity activity) {
        RecyclerView grid = AppTest.tab(activity).getHomePage().findViewById(R.id.act_homepage_recyclerview);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppTest.idle();
    }

    /**
     * Drawables are compared by the resource id their shadow recorded, because drawable objects
     * are not equal to one another by value.
     */
    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
