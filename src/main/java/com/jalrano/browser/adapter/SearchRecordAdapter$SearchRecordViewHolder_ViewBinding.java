/*
 * Binds the search record holder's text and delete views and routes clicks on both to the holder's
 * single click method, which tells them apart by view id. unbind reverses all of this and may run
 * only once.
 */
package com.jalrano.browser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrano.browser.R;

public class SearchRecordAdapter$SearchRecordViewHolder_ViewBinding implements Unbinder {
  private SearchRecordAdapter.SearchRecordViewHolder target;

  /**
   * view2131230949 and view2131230947 keep the two clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131230949;

  private View view2131230947;

  @UiThread
  public SearchRecordAdapter$SearchRecordViewHolder_ViewBinding(
      final SearchRecordAdapter.SearchRecordViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_search_recode_text_content, "field 'mText' and method 'click'");
    target.mText = Utils.castView(view, R.id.item_search_recode_text_content, "field 'mText'", TextView.class);
    view2131230949 = view;
    // DebouncingOnClickListener drops a click that arrives before a previous debounced click has
    // been reset, so a rapid double tap reaches target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_search_recode_image_go, "field 'mDelete' and method 'click'");
    target.mDelete = Utils.castView(view, R.id.item_search_recode_image_go, "field 'mDelete'", ImageView.class);
    view2131230947 = view;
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
    SearchRecordAdapter.SearchRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mDelete = null;

    // Detaching the listeners stops the anonymous listeners, which hold the final target, from
    // calling into a released holder.
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
  }
}
