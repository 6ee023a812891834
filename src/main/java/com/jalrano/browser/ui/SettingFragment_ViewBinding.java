/*
 * Connects SettingFragment's three bound view fields to views found under a given root view, and
 * routes taps on the toolbar back arrow to target.click(). unbind undoes all of it.
 */
package com.jalrano.browser.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrano.browser.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Keeps the back-arrow view so that unbind can detach its listener after the fragment's fields
   * are cleared.
   */
  private View view2131230907;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_setting_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_setting_toolbar_out, "field 'mOutImage' and method 'click'");
    target.mOutImage = Utils.castView(view, R.id.fragment_setting_toolbar_out, "field 'mOutImage'", ImageView.class);
    view2131230907 = view;
    // The debouncing listener drops a tap that arrives while a previous tap is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // target is nulled first, so a second unbind call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mOutImage = null;
    target.mTitleView = null;

    view2131230907.setOnClickListener(null);
    view2131230907 = null;
  }
}
