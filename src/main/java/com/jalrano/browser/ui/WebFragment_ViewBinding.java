/*
 * Finds each required view in the given root, casts it to the field's type and stores it in
 * WebFragment's fields, and gives two of those views debounced click listeners. The binder keeps
 * the fragment and the two clickable views so that unbind can undo all of it. unbind nulls every
 * field the constructor set, then detaches both listeners.
 */
package com.jalrano.browser.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anthonycr.progress.AnimatedProgressBar;
import com.jalrano.browser.R;

/**
 * Binds the web fragment's top bar and content containers against the root that BaseFragment and
 * WebFragment pass in. Taps on the search bar text and on the stop/refresh icon go to
 * WebFragment.click.
 */
public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  /**
   * These two views are kept only so that unbind can detach their listeners after the fragment's
   * fields have been nulled.
   */
  private View searchBarImageBackClickView;
  private View searchBarEdittextClickView;

  /**
   * Must run on the UI thread; a missing id or a view of the wrong type makes the Butter Knife
   * lookup throw, with the quoted description in the message.
   */
  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // This one view backs both a field and the click method, so its description names both.
    view = Utils.findRequiredView(source, R.id.act_browser_search_bar_image_back, "field 'mSearchBarImageBack' and method 'click'");
    target.mSearchBarImageBack = Utils.castView(view, R.id.act_browser_search_bar_image_back, "field 'mSearchBarImageBack'", ImageView.class);
    searchBarImageBackClickView = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first one's
    // handling has been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same click method, so click has to tell the two views apart by
        // their ids.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_browser_search_bar_edittext, "field 'mSearchBarEdittext' and method 'click'");
    target.mSearchBarEdittext = Utils.castView(view, R.id.act_browser_search_bar_edittext, "field 'mSearchBarEdittext'", TextView.class);
    searchBarEdittextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining views have no listeners, so each is found and cast in a single call.
    target.mSearchBarImage = Utils.findRequiredViewAsType(source, R.id.act_browser_search_bar_image, "field 'mSearchBarImage'", ImageView.class);
    target.mBrowserSearchProgress = Utils.findRequiredViewAsType(source, R.id.act_browser_search_progress, "field 'mBrowserSearchProgress'", AnimatedProgressBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.my_webview_content, "field 'mContent'", RelativeLayout.class);
    target.mSearchBarContent = Utils.findRequiredViewAsType(source, R.id.act_browser_search_bar_content, "field 'mSearchBarContent'", RelativeLayout.class);
    target.mWebViewPos = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mWebViewPos'", RelativeLayout.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mHomepageWebview = Utils.findRequiredViewAsType(source, R.id.my_homepage_webview, "field 'mHomepageWebview'", LinearLayout.class);
    target.mHomepageHomepage = Utils.findRequiredViewAsType(source, R.id.my_homepage_homepage, "field 'mHomepageHomepage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment keeps no references to the old
    // views.
    target.mSearchBarImageBack = null;
    target.mSearchBarEdittext = null;
    target.mSearchBarImage = null;
    target.mBrowserSearchProgress = null;
    target.mContent = null;
    target.mSearchBarContent = null;
    target.mWebViewPos = null;
    target.mTop = null;
    target.mHomepageWebview = null;
    target.mHomepageHomepage = null;

    // Detaching the listeners also drops the anonymous listener objects, which capture target.
    searchBarImageBackClickView.setOnClickListener(null);
    searchBarImageBackClickView = null;
    searchBarEdittextClickView.setOnClickListener(null);
    searchBarEdittextClickView = null;
  }
}
