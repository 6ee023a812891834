/*
 * Binds views from a BrowserActivity's layout into its fields and clears them again, following
 * ButterKnife's Unbinder contract. The one-argument constructor looks the views up in the window's
 * decor view, while the two-argument constructor accepts any root view. Every lookup is required,
 * so a missing id or a view of the wrong class fails at bind time with an exception naming the
 * field. unbind may run once, and afterwards the activity's view fields are null.
 */
package com.jalrano.browser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrano.browser.view.BottomMenuView;

public class BrowserActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the binding as already cleared.
     */
    private BrowserActivity target;

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target) {
        // The decor view is the window's root, so the content view must be set before binding or
        // the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the exception thrown when the id is absent or the
        // view is not a LinearLayout.
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mToolbarLayout'", LinearLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrameLayout'", FrameLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mRightSlide = Utils.findRequiredViewAsType(source, R.id.right_slide, "field 'mRightSlide'", RelativeLayout.class);
        target.mLeftSlide = Utils.findRequiredViewAsType(source, R.id.left_slide, "field 'mLeftSlide'", RelativeLayout.class);
        target.mRightRecycler = Utils.findRequiredViewAsType(source, R.id.right_slide_recyclerview, "field 'mRightRecycler'", RecyclerView.class);
        target.mNewTab = Utils.findRequiredViewAsType(source, R.id.act_browser_right_new_tab, "field 'mNewTab'", ImageView.class);
        target.mCloseAll = Utils.findRequiredViewAsType(source, R.id.act_browser_right_close_all, "field 'mCloseAll'", ImageView.class);
        target.mStealth = Utils.findRequiredViewAsType(source, R.id.act_browser_right_in, "field 'mStealth'", ImageView.class);
        target.mMenuView = Utils.findRequiredViewAsType(source, R.id.activity_browser_bottom_menu_view, "field 'mMenuView'", BottomMenuView.class);
        target.mFragmentContent = Utils.findRequiredViewAsType(source, R.id.my_fragment_layout, "field 'mFragmentContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowserActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer references the activity.
        this.target = null;

        // Nulling each field lets the views be collected even while the activity object itself is
        // still referenced.
        target.mToolbarLayout = null;
        target.mFrameLayout = null;
        target.mDrawerLayout = null;
        target.mRightSlide = null;
        target.mLeftSlide = null;
        target.mRightRecycler = null;
        target.mNewTab = null;
        target.mCloseAll = null;
        target.mStealth = null;
        target.mMenuView = null;
        target.mFragmentContent = null;
    }
}
