/*
 * Shows the current browser tab's content and drives the search bar above it. One TabsManager is
 * created in onAttach so that onCreate can open and select the first tab. The view switches
 * between a home-page container and a web-view container, depending on whether the current tab's
 * active view is a WebView. EventBus events either load a searched URL into the current tab or add
 * a home bookmark to every tab. The host, cast to UIController, is told when web content is added
 * or night mode changes, and showTop and hideTop slide the top bar and the web container together.
 */
package com.jalrano.browser.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.anthonycr.progress.AnimatedProgressBar;
import com.jalrano.browser.R;
import com.jalrano.browser.browser.BrowserView;
import com.jalrano.browser.browser.TabsManager;
import com.jalrano.browser.controller.UIController;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.database.bookmark.HomeBookmarksPresenter;
import com.jalrano.browser.utils.WebViewManager;
import com.jalrano.browser.view.BezierDecelerateInterpolator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import solid.ren.skinlibrary.SkinConfig;

public class WebFragment extends BaseFragment {

    @BindView(R.id.act_browser_search_bar_image_back)
    ImageView mSearchBarImageBack;

    @BindView(R.id.act_browser_search_bar_edittext)
    TextView mSearchBarEdittext;

    @BindView(R.id.act_browser_search_bar_image)
    ImageView mSearchBarImage;

    @BindView(R.id.act_browser_search_progress)
    AnimatedProgressBar mBrowserSearchProgress;

    @BindView(R.id.my_webview_content)
    RelativeLayout mContent;

    @BindView(R.id.act_browser_search_bar_content)
    RelativeLayout mSearchBarContent;

    @BindView(R.id.relative)
    RelativeLayout mWebViewPos;

    @BindView(R.id.top)
    RelativeLayout mTop;

    @BindView(R.id.my_homepage_webview)
    LinearLayout mHomepageWebview;

    @BindView(R.id.my_homepage_homepage)
    LinearLayout mHomepageHomepage;

    private HomeBookmarksPresenter mHPresenter;
    /**
     * A single shared params object, so each child added by showHomePageHome and
     * showHomePageWebview fills its container.
     */
    private static final ViewGroup.LayoutParams MATCH_PARENT = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    Unbinder unbinder;

    private WebViewManager mManager;
    private TabsManager mTabsManager;
    private UIController mUiController;
    /**
     * Tag values for the search bar's stop/refresh button: REFRESHLOAD marks a page that is
     * loading and REFRESHNOLOAD a finished or stopped one. cancleLoad writes these tags and click
     * reads them.
     */
    public final int REFRESHLOAD = 1;
    public final int REFRESHNOLOAD = 2;

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_web;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mTabsManager = new TabsManager();
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mHPresenter = new HomeBookmarksPresenter();
        // The host Activity must implement UIController, or this cast throws ClassCastException.
        mUiController = (UIController) getContext();
        // Relies on mTabsManager from onAttach. Selecting the new tab at index 0 gives
        // getCurrentTab a result for all later calls.
        mTabsManager.newTab((Activity) getContext(), null, false);
        mTabsManager.switchToTab(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can release the bound views; the bound fields
        // must not be used after that.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Every tab whose home adapter exists has its subscriptions cleaned up; tabs without one
        // are skipped.
        for (BrowserView browser : getTabManager().getAllTabs()) {
            if (browser.getmHomeAdapter() != null)
                browser.getmHomeAdapter().cleanupSubscriptions();
        }
    }

    @OnClick({R.id.act_browser_search_bar_edittext, R.id.act_browser_search_bar_image_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.act_browser_search_bar_image_back:
                // The tag must already hold a value set by cancleLoad, because a missing tag
                // cannot be unboxed. With REFRESHLOAD the tap stops loading and shows the refresh
                // icon; otherwise it reloads the current URL and shows the stop icon.
                if ((Integer) v.getTag() == REFRESHLOAD) {
                    mTabsManager.getCurrentTab().stopLoading();
                    cancleLoad(false);
                } else {
                    loadMessage(mTabsManager.getCurrentTab().getWebView().getUrl());
                    cancleLoad(true);
                }
                break;
            case R.id.act_browser_search_bar_edittext:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Passes the current page URL to SearchActivity as the "url" extra.
                intent.putExtra("url", mTabsManager.getCurrentTab().getWebView().getUrl());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views. A home view is not a WebView, so any
     * existing WebView is dropped and a fresh one is created before the web container is shown and
     * the URL is loaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSearchMessage(String msg) {
        mTabsManager.getCurrentTab().stopLoading();
        if (!(mTabsManager.getCurrentTab().getmCurrentView() instanceof WebView) && mTabsManager.getCurrentTab().getWebView() != null)
            mTabsManager.getCurrentTab().setWebviewNull();
        if (mTabsManager.getCurrentTab().getWebView() == null)
            mTabsManager.getCurrentTab().initWebview((Activity) getContext());
        mUiController.addWebContent();
        showHomePageWebview();
        loadMessage(msg);
    }

    /**
     * No threadMode is given, so this runs on the posting thread. The bookmark is stored once, and
     * then every tab refreshes its adapter.
     */
    @Subscribe(sticky = true)
    public void onAddHomeNavigation(HomeBookMarks entity) {
        mHPresenter.addHomeBook(entity);
        for (BrowserView browser : getTabManager().getAllTabs())
            browser.updateAdapter();
    }

    private void loadMessage(String msg) {
        mTabsManager.getCurrentTab().loadURL(msg);
        setTopText();
    }

    private void showHomePageHome() {
        // Clearing the container first leaves only the current tab's home page in it when tabs
        // change.
        mHomepageHomepage.removeAllViews();
        mHomepageHomepage.addView(mTabsManager.getCurrentTab().getHomePage(), MATCH_PARENT);
        setHomeAndWebVisi(true, false);
        // Syncs the host's night-mode look with the current skin setting after the home page is
        // shown.
        mUiController.changeNight(SkinConfig.isInNightMode(getContext()));
    }

    private void showHomePageWebview() {
        mWebViewPos.removeAllViews();
        mWebViewPos.addView(mTabsManager.getCurrentTab().getWebView(), MATCH_PARENT);
        setHomeAndWebVisi(false, true);
    }

    private void setHomeAndWebVisi(boolean homeVisi, boolean webVisi) {
        mHomepageHomepage.setVisibility(homeVisi ? View.VISIBLE : View.GONE);
        mHomepageWebview.setVisibility(webVisi ? View.VISIBLE : View.GONE);
    }

    /**
     * A WebView as the active view selects the web container; anything else selects the home page.
     */
    public void setCurrentView() {
        if (mTabsManager.getCurrentTab().getmCurrentView() instanceof WebView)
            showHomePageWebview();
        else showHomePageHome();
    }

    public boolean getCurrentWebVisi() {
        return mHomepageWebview.getVisibility() == View.VISIBLE;
    }

    public void refreshTop() {
        setTopText();
    }

    public void changeTheBrowser(BrowserView mCurrent) {
        // A null tab is ignored. For a web tab, the title or URL is refreshed and the top bar
        // slides back in.
        if (mCurrent != null) {
            setCurrentView();
            if (mCurrent.getmCurrentView() instanceof WebView) {
                setTopText();
                showTop();
            }
        }
    }

    public void updateProgress(int progress) {
        mBrowserSearchProgress.setProgress(progress);
    }

    /**
     * If the bar has not been laid out yet, measure(0, 0) uses unspecified specs to get its
     * natural height. The slide runs only when the bar is fully hidden, meaning its translation is
     * below -(height - 0.01).
     */
    public void showTop() {
        int height = mTop.getHeight();
        if (height == 0) {
            mTop.measure(0, 0);
            height = mTop.getMeasuredHeight();
        }
        if (mTop.getTranslationY() < -(height - 0.01f)) {
            final int totalHeight = height;
            // Example with height 120: at interpolated time 0.5 the bar sits at -60 and the web
            // container at +60, and at 1.0 they reach 0 and +120. The Transformation is ignored,
            // so the animation serves only as a 250 ms clock attached to the web container.
            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    float currentHeight = totalHeight * interpolatedTime;
                    mTop.setTranslationY(currentHeight - totalHeight);
                    setWebViewTranslation(currentHeight);
                }
            };

            anim.setDuration(250);
            anim.setInterpolator(new BezierDecelerateInterpolator());
            mHomepageWebview.startAnimation(anim);
        }
    }

    /**
     * Runs only when the bar is at rest near 0. The height is read without measuring, so a bar
     * that has not been laid out has height 0 and moves nothing.
     */
    public void hideTop() {
        final int height = mTop.getHeight();
        if (mTop.getTranslationY() > -0.01f) {
            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Example with height 120: at 0.25 the bar is at -30 and the web container at
                    // +90, and they end at -120 and 0.
                    float currentHeight = height * interpolatedTime;
                    mTop.setTranslationY(-currentHeight);
                    setWebViewTranslation(height - currentHeight);
                }
            };

            anim.setDuration(250);
            anim.setInterpolator(new BezierDecelerateInterpolator());
            mHomepageWebview.startAnimation(anim);
        }
    }

    /**
     * Shows the tab's title when the WebView reports a non-empty title. Otherwise it shows the
     * WebView's URL, and if there is no WebView or both are empty, it shows the unknown-page text.
     */
    private void setTopText() {
        if (mTabsManager.getCurrentTab().getWebView() != null && !TextUtils.isEmpty(mTabsManager.getCurrentTab().getWebView().getTitle()))
            mSearchBarEdittext.setText(mTabsManager.getCurrentTab().getmTitle());
        else if (mTabsManager.getCurrentTab().getWebView() != null && !TextUtils.isEmpty(mTabsManager.getCurrentTab().getWebView().getUrl()))
            mSearchBarEdittext.setText(mTabsManager.getCurrentTab().getWebView().getUrl());
        else mSearchBarEdittext.setText(getResources().getString(R.string.search_text_unknown_page));
    }

    /**
     * true sets the loading state, with the delete icon and REFRESHLOAD; false sets the refresh
     * icon and REFRESHNOLOAD.
     */
    public void cancleLoad(boolean load) {
        if (load) {
            mSearchBarImageBack.setImageResource(R.drawable.edit_delete);
            mSearchBarImageBack.setTag(REFRESHLOAD);
        } else {
            mSearchBarImageBack.setImageResource(R.drawable.act_home_top_searchbar_refresh);
            mSearchBarImageBack.setTag(REFRESHNOLOAD);
        }
    }

    public TabsManager getTabManager() {
        return mTabsManager;
    }

    private void setWebViewTranslation(float translation) {
        mHomepageWebview.setTranslationY(translation);
    }
}
