/*
 * Checks the two ways out of BrowserActivity: back with no history asks in a dialog whose negative
 * button keeps the activity and whose positive button finishes it, and quit in the bottom menu
 * finishes every open BrowserActivity together.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 21: back at the start of history asks before leaving; quit in the menu closes every screen. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {

    @Test
    public void backAtStartAsksAndQuitClosesEveryScreen() {
        BrowserActivity activity = AppTest.start().get();
        // A new activity has no page history, so back should raise the confirmation dialog.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTest.idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.idle();
        assertTrue(activity.isFinishing());

        // Quit from the menu: the second screen and the first close together.
        BrowserActivity first = AppTest.start().get();
        BrowserActivity second = AppTest.start().get();
        // The bottom menu must be opened before its quit entry can be tapped.
        second.findViewById(R.id.bottom_menu).performClick();
        AppTest.idle();
        second.findViewById(R.id.bottom_quit).performClick();
        // Quit tapped on the second activity must finish the first one as well.
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
