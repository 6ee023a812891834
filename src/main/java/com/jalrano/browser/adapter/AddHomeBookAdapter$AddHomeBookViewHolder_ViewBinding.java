/*
 * Connects an AddHomeBookViewHolder to its row views. The constructor finds the text view and the
 * relative layout by id in the source view and stores them on the holder, and unbind clears them
 * again. findRequiredViewAsType throws if the row lacks either id or the view has another type.
 */
package com.jalrano.browser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrano.browser.R;

public class AddHomeBookAdapter$AddHomeBookViewHolder_ViewBinding implements Unbinder {
  private AddHomeBookAdapter.AddHomeBookViewHolder target;

  @UiThread
  public AddHomeBookAdapter$AddHomeBookViewHolder_ViewBinding(AddHomeBookAdapter.AddHomeBookViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.item_add_home_text, "field 'textView'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item_add_home_relative, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHomeBookAdapter.AddHomeBookViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.relativeLayout = null;
  }
}
