/*
 * Finds the four views that BookmarksSFragment binds by id, stores them in its fields, and nulls
 * those fields again on unbind. Every lookup is required, so a layout missing one of the ids fails
 * while the binding is constructed instead of leaving a null field.
 */
package com.jalrano.browser.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrano.browser.R;
import com.jalrano.browser.view.EmptyRecyclerView;

public class BookmarksSFragment_ViewBinding implements Unbinder {
  private BookmarksSFragment target;

  @UiThread
  public BookmarksSFragment_ViewBinding(BookmarksSFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.superRecyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_empty_view, "field 'emptyView'", RelativeLayout.class);
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_out, "field 'mBackImage'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarksSFragment target = this.target;
    // A binding can be cleared only once. The second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // object lives on.
    target.mRecyclerView = null;
    target.emptyView = null;
    target.mBackImage = null;
    target.mTextView = null;
  }
}
