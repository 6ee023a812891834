/*
 * Finds HistoryFragment's four views by the same ids the bookmarks binding uses and stores them in
 * the fragment's fields. Each lookup is required, so a missing id fails at construction. unbind
 * nulls the fields once, and a repeated call throws.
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

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.superRecyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_empty_view, "field 'emptyView'", RelativeLayout.class);
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_out, "field 'mBackImage'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.fragment_setting_toolbar_title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // unbind may succeed only once per binding. After target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets the destroyed view hierarchy be collected.
    target.mRecyclerView = null;
    target.emptyView = null;
    target.mBackImage = null;
    target.mTextView = null;
  }
}
