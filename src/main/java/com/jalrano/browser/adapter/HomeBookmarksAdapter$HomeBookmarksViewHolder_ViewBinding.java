/*
 * Binds the bookmark row holder's single HomeItemView from the item layout at construction and
 * releases it in unbind, which may run only once per binding.
 */
package com.jalrano.browser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrano.browser.R;
import com.jalrano.browser.view.HomeItemView;

public class HomeBookmarksAdapter$HomeBookmarksViewHolder_ViewBinding implements Unbinder {
  private HomeBookmarksAdapter.HomeBookmarksViewHolder target;

  @UiThread
  public HomeBookmarksAdapter$HomeBookmarksViewHolder_ViewBinding(
      HomeBookmarksAdapter.HomeBookmarksViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a HomeItemView, so a
    // layout without this id fails as soon as the holder is built.
    target.mHomeItemView = Utils.findRequiredViewAsType(source, R.id.item_home_bookmarks_viewHolder, "field 'mHomeItemView'", HomeItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookmarksAdapter.HomeBookmarksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeItemView = null;
  }
}
