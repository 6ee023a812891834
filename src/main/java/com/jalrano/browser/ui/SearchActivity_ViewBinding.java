/*
 * Binds SearchActivity's six views and routes clicks on the engine icon, the logo and the delete
 * button to its click method. The one-argument constructor binds against the window's decor view,
 * so the content view must already be set. Each clickable view is also kept in a field of its own
 * so unbind can later remove its listener. That happens after the activity's view fields are
 * nulled, and a second unbind throws. The listeners are DebouncingOnClickListener, which ignores a
 * click that follows another too quickly.
 */
package com.jalrano.browser.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrano.browser.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchBarImageClickView;
  private View searchBarLogoClickView;
  private View deleteClickView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the activity's whole window, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // These views need both a field and a click listener, so each is looked up once as a View,
    // then cast and kept.
    view = Utils.findRequiredView(source, R.id.act_search_bar_image, "field 'mSearchBarImage' and method 'click'");
    target.mSearchBarImage = Utils.castView(view, R.id.act_search_bar_image, "field 'mSearchBarImage'", ImageView.class);
    searchBarImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and click switches on its id to pick the action.
        target.click(p0);
      }
    });
    target.mSearchBarEdittext = Utils.findRequiredViewAsType(source, R.id.act_search_bar_edittext, "field 'mSearchBarEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_search_bar_image_logo, "field 'mSearchBarImageLogo' and method 'click'");
    target.mSearchBarImageLogo = Utils.castView(view, R.id.act_search_bar_image_logo, "field 'mSearchBarImageLogo'", ImageView.class);
    searchBarLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.act_search_recyclerview, "field 'mSearchRecyclerview'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.search_record_content_relate, "field 'mLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_record_delete_btn, "field 'mDeleteImageView' and method 'click'");
    target.mDeleteImageView = Utils.castView(view, R.id.search_record_delete_btn, "field 'mDeleteImageView'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBarImage = null;
    target.mSearchBarEdittext = null;
    target.mSearchBarImageLogo = null;
    target.mSearchRecyclerview = null;
    target.mLayout = null;
    target.mDeleteImageView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity they captured.
    searchBarImageClickView.setOnClickListener(null);
    searchBarImageClickView = null;
    searchBarLogoClickView.setOnClickListener(null);
    searchBarLogoClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
