/*
 * Binds the add-entry holder's image and frame views: the constructor looks up each required view
 * by id, casts it and stores it in the holder, and unbind later clears both fields, so the
 * holder's views are usable only between the two calls.
 */
package com.jalrano.browser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrano.browser.R;
import com.jalrano.browser.view.CircleImageView;

public class HomeBookmarksAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private HomeBookmarksAdapter.AddViewHolder target;

  @UiThread
  public HomeBookmarksAdapter$AddViewHolder_ViewBinding(HomeBookmarksAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_home_bookmarks_image_holder_image, "field 'imageView'", CircleImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.item_home_bookmarks_image_fragemnt, "field 'frameLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookmarksAdapter.AddViewHolder target = this.target;
    // Unbinding twice is an error, so a second call throws instead of silently nulling a holder
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frameLayout = null;
  }
}
