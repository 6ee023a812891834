/*
 * Connects a BookmarkAdapter.BookmarkHolder to its row. The constructor finds the logo image,
 * title text, close image and content layout by id in the source view and assigns them to the
 * holder's fields. unbind sets all four back to null. Each lookup uses findRequiredViewAsType,
 * which throws when the id is absent or the view has another type.
 */
package com.jalrano.browser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrano.browser.R;

public class BookmarkAdapter$BookmarkHolder_ViewBinding implements Unbinder {
  private BookmarkAdapter.BookmarkHolder target;

  @UiThread
  public BookmarkAdapter$BookmarkHolder_ViewBinding(BookmarkAdapter.BookmarkHolder target,
      View source) {
    this.target = target;

    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.item_drawaer_bookmark_image, "field 'mImageLogo'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_drawaer_bookmark_text, "field 'mTextTitle'", TextView.class);
    target.mImageClose = Utils.findRequiredViewAsType(source, R.id.item_drawaer_bookmark_close, "field 'mImageClose'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_drawaer_bookmark_content, "field 'mContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkAdapter.BookmarkHolder target = this.target;
    // Calling unbind twice fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageLogo = null;
    target.mTextTitle = null;
    target.mImageClose = null;
    target.mContent = null;
  }
}
