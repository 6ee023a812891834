/*
 * Connects a HistoryAdapter.HistoryViewHolder to the item_bah row. The constructor finds the logo
 * image, go image, content text and the enclosing content layout by id and assigns them to the
 * holder. unbind clears all four. Each findRequiredViewAsType call throws when the id is missing
 * from the row or the view has another type.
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

public class HistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryViewHolder target;

  @UiThread
  public HistoryAdapter$HistoryViewHolder_ViewBinding(HistoryAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.item_bah_image_logo, "field 'mLogoImageView'", ImageView.class);
    target.mGoImageView = Utils.findRequiredViewAsType(source, R.id.item_bah_image_go, "field 'mGoImageView'", ImageView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.item_bah_text_content, "field 'mContentTextView'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_bah_content, "field 'mContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoImageView = null;
    target.mGoImageView = null;
    target.mContentTextView = null;
    target.mContent = null;
  }
}
