/*
 * Connects a BookmarkSAdapter.BookmarkSViewHolder to the item_bah row. It finds the logo image, go
 * image and content text by id and stores them on the holder, and unbind nulls the three fields.
 * findRequiredViewAsType throws if the row lacks one of these ids or the view has another type.
 */
package com.jalrano.browser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrano.browser.R;

public class BookmarkSAdapter$BookmarkSViewHolder_ViewBinding implements Unbinder {
  private BookmarkSAdapter.BookmarkSViewHolder target;

  @UiThread
  public BookmarkSAdapter$BookmarkSViewHolder_ViewBinding(BookmarkSAdapter.BookmarkSViewHolder target,
      View source) {
    this.target = target;

    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.item_bah_image_logo, "field 'mLogoImageView'", ImageView.class);
    target.mGoImageView = Utils.findRequiredViewAsType(source, R.id.item_bah_image_go, "field 'mGoImageView'", ImageView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.item_bah_text_content, "field 'mContentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkSAdapter.BookmarkSViewHolder target = this.target;
    // Fails on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoImageView = null;
    target.mGoImageView = null;
    target.mContentTextView = null;
  }
}
