/*
 * Drives the home-page customisation (DIY) popup end to end under Robolectric. A content provider
 * registered under the "gallery" authority answers each picked image URI with the path of a red
 * PNG that the test writes to the cache directory. The first test picks a logo and a background,
 * waits for the preferences that the app's background work sets, and checks the home page of every
 * tab. It then resets both to their defaults, picks a URI the gallery has no row for, and drives
 * the transparency slider. The second test denies the permission request and checks that no popup
 * appears.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrano.browser.browser.BrowserView;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.view.BitmapCache;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 17: customise the home page (DIY popup) in every tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseJobsTest {

    /**
     * Granted before the app starts, so the DIY menu item opens its popup instead of stopping at a
     * permission request; the denied test shows CAMERA as the third one asked.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * The gallery: every content://gallery/... row has the DATA column of the picked file; with
     * no file, it answers with no row.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets it before
         * the provider is registered, and null makes every query return an empty cursor.
         */
        static String sPath;
        /**
         * The last cursor handed out, kept so the no-row case can wait until the app has closed
         * it.
         */
        static Cursor sCursor;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // One column, MediaStore's DATA, where the picked file's path is read from the gallery
            // URI.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            if (sPath != null) {
                cursor.addRow(new Object[]{sPath});
            }
            // Recorded before returning, so the test sees this cursor even when it holds no row.
            sCursor = cursor;
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining overrides only satisfy ContentProvider; the picking flow only queries.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void customiseLogoBackgroundSearchBarAndTransparencyInEveryTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        BrowserActivity activity = AppTest.start().get();
        // A second tab, so the loops over getAllTabs show that the change reaches tabs other than
        // the current one.
        activity.findViewById(R.id.act_browser_right_new_tab).performClick();
        AppTest.idle();
        PreferenceManager prefs = new PreferenceManager(activity);
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 400 × 200 image filled with red; isPicked later tests its centre pixel.
            Bitmap image = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.RED);
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.sPath = picked.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");

        PopupWindow popup = openDiy(activity);
        // The logo item starts its pick with request code 1000, the background item with 2000, as
        // pick asserts.
        pick(activity, popup, R.id.diy_popup_logo, 1000);
        // The decode and save happen off the main thread, so this polls the logo flag while idling
        // the looper, for up to 10 s.
        AppTest.waitFor(prefs::getDiyLogoEnable);
        // pick leaves the popup closed, so the popup is opened again for the background.
        pick(activity, openDiy(activity), R.id.diy_popup_background, 2000);
        AppTest.waitFor(prefs::getDiyBackgroundEnable);
        File logo = new File(activity.getFilesDir(), "logo");
        assertTrue(logo.exists() && new File(activity.getFilesDir(), "background").exists());
        assertEquals(logo.getPath(), prefs.getDiyLogoPath());
        Bitmap cached = BitmapCache.getInstance().getBitmapFromMemCache(logo.getPath());
        // The height bound wins: 90/200 = 0.45 is below 190/400 = 0.475, so the width is 400 ×
        // 0.45 = 180, with one px per dp at the test's density.
        assertEquals(180, cached.getWidth()); // 400 x 200 scaled into 190 x 90 dp
        assertNotNull(BitmapCache.getInstance().getBitmapFromMemCache(prefs.getDiyBackgroundPath()));
        for (BrowserView tab : AppTest.web(activity).getTabManager().getAllTabs()) {
            assertTrue(isPicked(((ImageView) tab.getHomePage().findViewById(R.id.act_homepage_icon)).getDrawable()));
            assertTrue(isPicked(tab.getHomePage().findViewById(R.id.act_homepage_background).getBackground()));
        }
        // The success message is read from the ToastWindow singleton that AppTest.start clears.
        assertEquals(activity.getString(R.string.setting_succ), toastText(activity));

        // Back to the default logo and background; the hale search bar.
        choose(openDiy(activity), R.id.diy_popup_logo, R.id.custom_edit_default);
        choose(openDiy(activity), R.id.diy_popup_background, R.id.custom_edit_default);
        choose(openDiy(activity), R.id.diy_popup_skin, R.id.custom_edit_picture);
        AppTest.idle();
        assertFalse(prefs.getDiyLogoEnable() || prefs.getDiyBackgroundEnable());
        assertTrue(prefs.getDiySearchEnable());
        for (BrowserView tab : AppTest.web(activity).getTabManager().getAllTabs()) {
            View home = tab.getHomePage();
            assertEquals(R.drawable.act_home_logo,
                    shadowOf(((ImageView) home.findViewById(R.id.act_homepage_icon)).getDrawable()).getCreatedFromResId());
            // With the default background, the view's background is a plain ColorDrawable of
            // R.color.background.
            assertEquals(activity.getColor(R.color.background), ((ColorDrawable)
                    home.findViewById(R.id.act_homepage_background).getBackground()).getColor());
            assertEquals(R.drawable.act_home_bar_background_hale,
                    shadowOf(home.findViewById(R.id.act_homepage_search).getBackground()).getCreatedFromResId());
        }

        // A pick the gallery has no row for changes nothing, and its cursor is closed.
        Gallery.sPath = null;
        // Cleared, so the wait below sees only the cursor made for this pick.
        Gallery.sCursor = null;
        pick(activity, openDiy(activity), R.id.diy_popup_logo, 1000);
        // The gallery returns no row, so the pick stops after closing the cursor and the logo flag
        // stays off.
        AppTest.waitFor(() -> Gallery.sCursor != null && Gallery.sCursor.isClosed());
        assertFalse(prefs.getDiyLogoEnable());

        // The transparency slider: the user drags to 40.
        openDiy(activity).getContentView().findViewById(R.id.diy_popup_tran).performClick();
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.custom_diy_tran_dialog_seekbar);
        // The slider starts at 100, the stored transparency before any change.
        assertEquals(100, seekBar.getProgress());
        seekBar.setProgress(40);
        // The listener is called by hand with fromUser true and then the stop-tracking callback,
        // as a user's drag would; setProgress alone does not stand in for that.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 40, true);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("40%", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.custom_diy_tran_dialog_textview)).getText().toString());
        assertEquals(40, prefs.getTranCount());
        for (BrowserView tab : AppTest.web(activity).getTabManager().getAllTabs()) {
            // The progress becomes alpha as a fraction: 40 / 100 = 0.4 on every tab's home
            // background.
            assertEquals(0.4f, tab.getHomePage().findViewById(R.id.act_homepage_background).getAlpha(), 0.001f);
        }
    }

    @Test
    public void deniedPermissionShowsNoPopup() {
        BrowserActivity activity = AppTest.start().get();
        activity.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        activity.findViewById(R.id.menu_diy).performClick();
        AppTest.idle();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The DIY item asks for storage and CAMERA together, and CAMERA is at index 2.
        assertEquals(Manifest.permission.CAMERA, asked[2]);
        // The user denies in the system dialog.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppTest.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup is null if no popup was ever created in this run, so both cases count as not
        // shown.
        assertTrue(popup == null || !popup.isShowing());
    }

    private static PopupWindow openDiy(BrowserActivity activity) {
        // Each click is followed by idle so that the work it posts runs before the next step.
        activity.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        activity.findViewById(R.id.menu_diy).performClick();
        AppTest.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static void choose(PopupWindow popup, int item, int radio) {
        popup.getContentView().findViewById(item).performClick();
        ShadowDialog.getLatestDialog().findViewById(radio).performClick();
        // Dismissed here, so the next openDiy finds a popup that is showing again.
        popup.dismiss();
    }

    /** Picks the file in the gallery the DIY item opens; the result comes back to the activity. */
    private static void pick(BrowserActivity activity, PopupWindow popup, int item, int requestCode) {
        popup.getContentView().findViewById(item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_edit_picture).performClick();
        // The gallery intent that the dialog's picture option started; only its request code and
        // action are checked before the result is fed back.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // The returned URI ends in the request code, and the Gallery provider answers any such URI
        // with the picked path.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/" + requestCode)));
        assertFalse(popup.isShowing());
    }

    /** A bitmap of the picked (red) image, scaled or padded. */
    private static boolean isPicked(Drawable drawable) {
        // The default logo and background are not BitmapDrawables, so they count as not picked.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Only the centre pixel is tested, so scaling the image keeps it red.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 50;
    }

    private static String toastText(BrowserActivity activity) {
        // Reads the message text of the toast singleton's content view.
        return ((TextView) com.jalrano.browser.view.ToastWindow.getInstance(activity).getContentView()
                .findViewById(R.id.custom_toast_content_text)).getText().toString();
    }
}
