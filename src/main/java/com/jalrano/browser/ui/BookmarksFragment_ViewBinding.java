/*
 * Binds BookmarksFragment's four view fields against the fragment's inflated root view and nulls
 * them in unbind. BaseFragment keeps the returned Unbinder and calls unbind in onDestroyView, so
 * the fields are valid only between onCreateView and onDestroyView. A second unbind throws.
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

public class BookmarksFragment_ViewBinding implements Unbinder {
  private BookmarksFragment target;

  /**
   * Only a source-view constructor exists, because the caller supplies the fragment's inflated
   * root view.
   */
  @UiThread
  public BookmarksFragment_ViewBinding(BookmarksFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.superRecyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_empty_view, "field 'emptyView'", RelativeLayout.class);
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_out, "field 'mBackImage'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView = null;
    target.mBackImage = null;
    target.mTextView = null;
  }
}
