/*
 * Wires AddHomeBookmarsActivity's annotated fields and its click handler to views in its layout,
 * and undoes the wiring in unbind. The two-argument constructor looks up each required view and
 * casts it to the field's type. For the three clickable views it installs a
 * DebouncingOnClickListener that forwards to cliclBtn. It keeps those three views so unbind can
 * clear their listeners, and unbind may run only once.
 */
package com.jalrano.browser.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrano.browser.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddHomeBookmarsActivity_ViewBinding implements Unbinder {
  private AddHomeBookmarsActivity target;

  /**
   * These three fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131230906;

  private View view2131230907;

  private View view2131230726;

  @UiThread
  public AddHomeBookmarsActivity_ViewBinding(AddHomeBookmarsActivity target) {
    // Binds against the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHomeBookmarsActivity_ViewBinding(final AddHomeBookmarsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // This view backs both a field and the click method, so it is found once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.fragment_setting_toolbar_commit, "field 'mToolbarCommit' and method 'cliclBtn'");
    target.mToolbarCommit = Utils.castView(view, R.id.fragment_setting_toolbar_commit, "field 'mToolbarCommit'", ImageView.class);
    view2131230906 = view;
    // Debouncing drops a rapid second click, so a double tap on commit runs cliclBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliclBtn(p0);
      }
    });
    target.mAddName = Utils.findRequiredViewAsType(source, R.id.act_add_home_name_text, "field 'mAddName'", MaterialEditText.class);
    target.mAddHttps = Utils.findRequiredViewAsType(source, R.id.act_add_home_https_text, "field 'mAddHttps'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_setting_toolbar_out, "field 'mToolbarOut' and method 'cliclBtn'");
    target.mToolbarOut = Utils.castView(view, R.id.fragment_setting_toolbar_out, "field 'mToolbarOut'", ImageView.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliclBtn(p0);
      }
    });
    // This view has no field, only the click method, but it is still kept for unbind.
    view = Utils.findRequiredView(source, R.id.act_add_home_add_text, "method 'cliclBtn'");
    view2131230726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliclBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHomeBookmarsActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbarCommit = null;
    target.mAddName = null;
    target.mAddHttps = null;
    target.mToolbarOut = null;

    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230726.setOnClickListener(null);
    view2131230726 = null;
  }
}
