/*
 * Binds BookmarksEditActivity's seven view fields to views in its layout and nulls them in unbind.
 * No click listeners are installed here, because the activity sets its own in init. Each lookup is
 * required, so a missing id or a wrong view type fails at bind time instead of leaving a null
 * field.
 */
package com.jalrano.browser.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrano.browser.R;
import com.jalrano.browser.view.FlowLayout;
import com.jalrano.browser.view.ScrollViewWithMaxHeight;
import com.rengwuxian.materialedittext.MaterialEditText;

public class BookmarksEditActivity_ViewBinding implements Unbinder {
  private BookmarksEditActivity target;

  @UiThread
  public BookmarksEditActivity_ViewBinding(BookmarksEditActivity target) {
    // Uses the decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookmarksEditActivity_ViewBinding(BookmarksEditActivity target, View source) {
    this.target = target;

    target.mToolbarOut = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_out, "field 'mToolbarOut'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarCommit = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_commit, "field 'mToolbarCommit'", ImageView.class);
    target.mAddTagView = Utils.findRequiredViewAsType(source, R.id.addtag, "field 'mAddTagView'", TextView.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.bookmarks_title, "field 'mTitleEdit'", MaterialEditText.class);
    target.mTypeContent = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'mTypeContent'", FlowLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.category_scroll, "field 'mScrollView'", ScrollViewWithMaxHeight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarksEditActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarOut = null;
    target.mToolbarTitle = null;
    target.mToolbarCommit = null;
    target.mAddTagView = null;
    target.mTitleEdit = null;
    target.mTypeContent = null;
    target.mScrollView = null;
  }
}
