/*
 * Models one browser tab as a pair of views: a WebView and an inflated home page holding a
 * five-column bookmark grid. mCurrentView records which of the two is active. The constructor
 * builds the home page first, then configures the WebView, then applies the home-page skin from
 * PreferenceManager. It starts on the home page when url is null and otherwise loads the url.
 * loadURL, goBack and goForward move between home page and web history by reassigning
 * mCurrentView. Touches on the WebView show or hide the action bar through UIController, which the
 * hosting Activity must implement.
 */
package com.jalrano.browser.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrano.browser.R;
import com.jalrano.browser.adapter.HomeBookmarksAdapter;
import com.jalrano.browser.controller.UIController;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.database.bookmark.HomeBookmarksPresenter;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.ui.SearchActivity;
import com.jalrano.browser.utils.L;
import com.jalrano.browser.utils.Utils;
import com.jalrano.browser.utils.WebViewManager;
import com.jalrano.browser.view.BitmapCache;
import com.jalrano.browser.view.BrowserDownloadListern;
import com.jalrano.browser.view.BrowserWebChromeClient;
import com.jalrano.browser.view.BrowserWebClient;
import com.jalrano.browser.view.ItemTouchHelperCallback;

public class BrowserView implements View.OnClickListener {
    private Activity mActivity;
    private WebView mWebView;
    private WebViewManager mWebViewManager;
    private PreferenceManager mPreference;
    private GestureDetector mGestureDetector;
    /**
     * Static, so it is shared by all tabs, and each constructor overwrites it with the device's
     * scaled maximum fling velocity.
     */
    private static float sMaxFling;
    @NonNull
    private final UIController mUIController;
    /**
     * Holds whichever of mHomePage or mWebView the tab treats as active; goBack and goForward
     * branch on whether it is a WebView.
     */
    private View mCurrentView;
    @NonNull
    private final Paint mPaint = new Paint();
    private View mHomePage;
    private RecyclerView mHomeRecyclerView;
    private HomeBookmarksAdapter mHomeAdapter;
    private HomeBookmarksPresenter mPresenter;
    private RelativeLayout search;
    private ImageView mHomePageIcon;
    private RelativeLayout mHomePageBack;
    /**
     * 10dp in pixels. It is both the minimum vertical drag that toggles the action bar and the
     * largest page scroll offset at which a downward drag may still show it.
     */
    private static final int SCROLL_UP_THRESHOLD = Utils.dpToPx(10);
    @SuppressLint("ObsoleteSdkInt")
    private static final int API = Build.VERSION.SDK_INT;
    /**
     * Written only by the constructor and goBack; loadURL, goForward and goHomePage change
     * mCurrentView without touching this flag.
     */
    private boolean isHomePage;

    /**
     * The home page and its adapter must exist before initSkin runs, because initSkin writes into
     * the views found here.
     */
    public BrowserView(Activity activity, String url, boolean enable){
        mActivity = activity;
        mUIController = (UIController) activity;
        mPreference = new PreferenceManager(activity);
        mPresenter = new HomeBookmarksPresenter();
        mHomePage = LayoutInflater.from(activity).inflate(R.layout.activity_homepage, null);
        mHomeRecyclerView = (RecyclerView) mHomePage.findViewById(R.id.act_homepage_recyclerview);
        search = (RelativeLayout) mHomePage.findViewById(R.id.act_homepage_search);
        mHomePageBack = (RelativeLayout)mHomePage.findViewById(R.id.act_homepage_background);
        mHomePageIcon = (ImageView) mHomePage.findViewById(R.id.act_homepage_icon);
        // The bookmark grid uses five columns.
        mHomeRecyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        ItemTouchHelperCallback touchHelperCallback = new ItemTouchHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        mHomeAdapter = new HomeBookmarksAdapter(activity,itemTouchHelper);
        // Attaching the helper to the RecyclerView lets the callback handle drag and swipe
        // gestures on bookmark cells.
        itemTouchHelper.attachToRecyclerView(mHomeRecyclerView);
        // Clearing first means the adapter holds exactly the presenter's current bookmark list,
        // with no duplicates.
        mHomeAdapter.clearItems();
        mHomeAdapter.addItems(mPresenter.getAllHomeBook());
        mHomeRecyclerView.setAdapter(mHomeAdapter);
        mHomePageBack.setOnClickListener(this);
        search.setOnClickListener(this);
        mGestureDetector = new GestureDetector(activity, new CustomGestureListener());
        sMaxFling = ViewConfiguration.get(activity).getScaledMaximumFlingVelocity();
        initWebview(activity);
        // Defaults to the home page; the else branch switches to the WebView when a URL is given.
        mCurrentView = mHomePage;
        if(url == null ){
            isHomePage = true;
        }else {
            isHomePage = false;
            mCurrentView = mWebView;
            loadURL(url);
        }
        initSkin(activity);
    }

    /**
     * Each call creates a new WebView and WebViewManager, replacing the previous references.
     */
    public void initWebview(final Activity activity){
        mWebView = new WebView(activity);
        mWebViewManager = new WebViewManager(mWebView);
        // View.generateViewId exists only from API 17, which is what API > JELLY_BEAN selects.
        if (API > Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.setId(View.generateViewId());
        }
        mWebView.setDrawingCacheBackgroundColor(Color.WHITE);
        mWebView.setFocusableInTouchMode(true);
        mWebView.setFocusable(true);
        mWebView.setDrawingCacheEnabled(false);
        mWebView.setWillNotCacheDrawing(true);
        // The animation and always-drawn cache flags are switched off only on API 22 and below.
        if (API <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mWebView.setAnimationCacheEnabled(false);
            mWebView.setAlwaysDrawnWithCacheEnabled(false);
        }
        mWebView.setBackgroundColor(Color.WHITE);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setSaveEnabled(true);
        mWebView.setNetworkAvailable(true);
        mWebViewManager.enableJavaScript();
        mWebViewManager.enadbleCache();
        mWebViewManager.setMobielMode();
        mWebViewManager.domStorageEnabled();
        mWebView.setWebViewClient(new BrowserWebClient(activity,this));
        mWebView.setWebChromeClient(new BrowserWebChromeClient(activity,this));
        mWebView.setDownloadListener(new BrowserDownloadListern(activity));
        // The touch listener drives action-bar visibility; see TouchListener.
        mWebView.setOnTouchListener(new TouchListener());
        initializeSettings(mWebView);
    }

    /**
     * Applies WebSettings gated by API level, and returns early when no view is given.
     */
    private void initializeSettings(WebView view) {
        if (view == null)
            return;

        WebSettings settings = view.getSettings();

        // The app cache size cap is set only below API 18.
        if (API < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
        }
        // Smooth transitions are enabled only below API 17.
        if (API < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setEnableSmoothTransition(true);
        }
        if (API > Build.VERSION_CODES.JELLY_BEAN) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }
        // From Lollipop on, mixed HTTP/HTTPS content uses compatibility mode.
        if (API >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else if (API >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }




    /**
     * The logo and the background follow the same steps. When the DIY option is on, the bitmap is
     * looked up in BitmapCache under its file path; on a miss the file is decoded, and a
     * successful decode is cached. A null bitmap falls back to the default resource, which is
     * chosen by night mode. The search-bar style and the transparency are applied unconditionally.
     */
    private void initSkin(Activity activity) {
        if (mPreference.getDiyLogoEnable()) {
            Bitmap logo;
            if (BitmapCache.getInstance().getBitmapFromMemCache(
                    mPreference.getDiyLogoPath()) == null) {
                logo = BitmapFactory.decodeFile(mPreference.getDiyLogoPath());
                if (logo != null) {
                    BitmapCache.getInstance().addBitmapToMemCache(
                            mPreference.getDiyLogoPath(), logo);
                }
            } else {
                logo = BitmapCache
                        .getInstance()
                        .getBitmapFromMemCache(mPreference.getDiyLogoPath());
            }
            if (logo != null) {
                setHomeImage(logo);
            } else {
                setHomeImageDeafultRes();
            }
            // A garbage collection is requested only after a usable logo bitmap was obtained.
            if (logo != null && !logo.isRecycled()) {
                System.gc();
            }
        }
        if (mPreference.getDiyBackgroundEnable()) {
            Bitmap background;
            if (BitmapCache.getInstance().getBitmapFromMemCache(
                    mPreference.getDiyBackgroundPath()) == null) {
                background = BitmapFactory.decodeFile(mPreference
                        .getDiyBackgroundPath());
                if (background != null) {
                    BitmapCache.getInstance().addBitmapToMemCache(
                            mPreference.getDiyBackgroundPath(), background);
                }
            } else {
                background = BitmapCache
                        .getInstance()
                        .getBitmapFromMemCache(mPreference.getDiyBackgroundPath());
            }
            if (background != null) {
                setBackground(background);
            } else {
                setBackgroundDefault();
            }
            if (background != null && !background.isRecycled()) {
                System.gc();
            }
        }
        // DIY search off selects the smooth bar, and DIY search on selects the hale bar.
        if (!mPreference.getDiySearchEnable()) {
            setSearchBarSmooth();
        } else {
            setSearchBarHale();
        }
        setBackgroundTran(mPreference.getTranCount());
    }

    @Nullable
    public synchronized WebView getWebView() {
        return mWebView;
    }

    @Nullable
    public synchronized View getHomePage() {
        return mHomePage;
    }

    /**
     * Reports false while there is no adapter.
     */
    public boolean getEdit(){
        return mHomeAdapter != null && mHomeAdapter.isEditMode();
    }

    public View getmCurrentView() {
        return mCurrentView;
    }

    public void setmCurrentView(View mCurrentView) {
        this.mCurrentView = mCurrentView;
    }

    /**
     * Case WebView active: navigates forward only when the history has a forward entry. Case home
     * page active: no navigation happens; the tab switches back to the WebView and returns true if
     * the WebView already holds a URL, otherwise it stays home and returns false. A null
     * mCurrentView returns false.
     */
    public boolean goForward(){
        if(mWebView == null){
            return false;
        }
        if(mCurrentView == null || mCurrentView instanceof WebView){
            if(mCurrentView != null && mWebView.canGoForward()){
                mCurrentView = mWebView;
                mWebView.goForward();
                return true;
            }else{
                return false;
            }
        }else {
            if(TextUtils.isEmpty(mWebView.getUrl())){
                mCurrentView = mHomePage;
                return false;
            }else {
                mCurrentView = mWebView;
                return true;
            }
        }
    }

    /**
     * Returns false, marking the tab as home, when the home page is active, so the caller can
     * handle back itself. When the WebView is active it steps back in history, or falls back to
     * the home page once history is exhausted; either way it returns true so the back press counts
     * as consumed.
     */
    public boolean goBack(){
        if(mWebView == null){
            return false;
        }
        if(mCurrentView == null || !(mCurrentView instanceof WebView)){
            isHomePage = true;
            return false;
        }else {
            if(mWebView.canGoBack()){
                mWebView.goBack();
                isHomePage = false;
                mCurrentView = mWebView;
            }else {
                isHomePage = true;
                mCurrentView = mHomePage;
            }
            return true;
        }
    }

    /**
     * Switches the view only, leaving isHomePage and the WebView history unchanged.
     */
    public void goHomePage(){
        mCurrentView  = mHomePage;
    }

    public boolean isHomePage() {
        return isHomePage;
    }

    /**
     * Image blocking and text size are re-read from preferences before each load, so changed
     * settings apply from the next page. After onDestroy nulls the WebView, this does nothing.
     */
    public synchronized void loadURL(String url){
        if(mWebView != null){
            mWebViewManager.setBlockImageEnable(mPreference.getBlockImagesEnabled());
            mWebViewManager.setTextSize(mPreference.getTextSize());
            mWebView.loadUrl(url);
            mCurrentView = mWebView;
        }
    }

    /**
     * Reloads bookmarks from the presenter and refreshes the grid, for example after bookmarks
     * change elsewhere.
     */
    public void updateAdapter(){
        mHomeAdapter.clearItems();
        mHomeAdapter.addItems(mPresenter.getAllHomeBook());
        mHomeAdapter.notifyDataSetChanged();
    }

    public synchronized void stopLoading(){
        if(mWebView != null){
            mWebView.stopLoading();
        }
    }

    /**
     * Without a WebView it reports 100, so callers see loading as finished.
     */
    public int getProgress(){
        if(mWebView != null){
            return mWebView.getProgress();
        }
        return 100;
    }

    /**
     * Returns null while the home page is active, even if the WebView holds a page.
     */
    public synchronized String getmTitle(){
        if(getmCurrentView() instanceof WebView){
            return mWebView.getTitle();
        }
        return null;
    }

    /**
     * The WebView is rendered on a hardware layer using mPaint; nothing happens without a WebView.
     */
    private void setHardwareRendering() {
        if (mWebView == null)
            return;
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
    }

    private void setNormalRendering() {
        if (mWebView == null)
            return;
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * A tap on the home background leaves edit mode and clears all delete marks. A tap on the
     * search bar opens SearchActivity with request code 22 and a fade transition; it clears delete
     * marks only when editing, but always leaves edit mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_homepage_background:
                if(getEdit()){
                    mHomeAdapter.setNoEditMode();
                    setAllNoDelete();
                }
                break;
            case R.id.act_homepage_search:
                Intent intent = new Intent(mActivity,SearchActivity.class);
                mActivity.startActivityForResult(intent, 22);
                mActivity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                if(getEdit()){
                    setAllNoDelete();
                }
                mHomeAdapter.setNoEditMode();
                break;
        }
    }

    /**
     * Long-press permission is re-armed by onShowPress and withdrawn by onDoubleTapEvent, so a
     * double tap suppresses the long press that follows it.
     */
    private class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean mCanTriggerLongPress = true;
        @Override
        public boolean onFling(MotionEvent arg0, MotionEvent arg1,
                float velocityX, float velocityY) {
            return super.onFling(arg0, arg1, velocityX, velocityY);
        }

        @Deprecated
        public synchronized void freeMemory() {
            if (mWebView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWebView.freeMemory();
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (mCanTriggerLongPress) {

            }
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            mCanTriggerLongPress = false;
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
            mCanTriggerLongPress = true;
        }

    }

    /**
     * Records the finger's Y on ACTION_DOWN and compares it on ACTION_UP. Example with a 20 px
     * threshold: down at 300, up at 340 gives +40. That exceeds 20, so the action bar shows if the
     * page is scrolled less than 20 px. Up at 260 gives -40, which is below -20, so the bar hides.
     */
    private class TouchListener implements View.OnTouchListener {
        float mY;
        int mAction;
        float mLocation;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(@Nullable View v, @NonNull MotionEvent event) {
            if (v == null) {
                return false;
            }
            // Focus is taken on touch, because the WebView is focusable in touch mode and needs
            // focus for keyboard input.
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            mAction = event.getAction();
            mY = event.getY();
            if (mAction == MotionEvent.ACTION_DOWN) {
                mLocation = mY;
            } else if (mAction == MotionEvent.ACTION_UP) {
                final float y = mY - mLocation;
                if (y > SCROLL_UP_THRESHOLD && v.getScrollY() < SCROLL_UP_THRESHOLD) {
                    mUIController.showActionBar();
                } else if (y < -SCROLL_UP_THRESHOLD) {
                    mUIController.hideActionBar();
                }
                // Resetting the anchor keeps a stale down position from affecting the next
                // gesture.
                mLocation = 0;
            }
            // Every event also reaches the gesture detector. Returning false leaves the WebView
            // free to handle scrolling and clicks itself.
            mGestureDetector.onTouchEvent(event);
            return false;
        }
    }

    public void changeTheSearchBack(int resid){
        search.setBackgroundResource(resid);
    }

    /**
     * Tears down the WebView in order: detach from its parent, stop loading, pause, clear history,
     * hide, drop children and the drawing cache, then destroy. Once the reference is cleared,
     * every method guarded by a null check becomes a no-op.
     */
    public synchronized void onDestroy() {
        if (mWebView != null) {
            final ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                L.e("debug", "WebView was not detached from window before onDestroy");
                parent.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.onPause();
            mWebView.clearHistory();
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();

            // destroy is called only from API 18 on; the reference is cleared on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWebView.destroy();
            }
            mWebView = null;
        }
    }

    /**
     * False once the WebView has been destroyed.
     */
    public boolean isShown(){
        return mWebView != null && mWebView.isShown();
    }

    public WebViewManager getWebViewManager(){
        return mWebViewManager;
    }


    @Deprecated
    public synchronized void freeMemory() {
        if (mWebView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mWebView.freeMemory();
        }
    }

    public void setHomeImage(Bitmap bitmap){
        mHomePageIcon.setImageBitmap(bitmap);
    }

    public void setHomeImageDeafultRes(){
        if(mPreference.getNightEnable()){
            mHomePageIcon.setImageResource(R.drawable.act_home_logo_night);
        }else {
            mHomePageIcon.setImageResource(R.drawable.act_home_logo);
        }
    }

    public void setBackground(Bitmap bitmap){
        mHomePageBack.setBackground(new BitmapDrawable(mActivity.getResources(), bitmap));
    }

    public void setBackgroundDefault(){
        if(mPreference.getNightEnable()){
            mHomePageBack.setBackgroundResource(R.color.background_night);
        }else {
            mHomePageBack.setBackgroundResource(R.color.background);
        }
    }

    public void setSearchBarSmooth(){
        search.setBackgroundResource(R.drawable.act_home_bar_background_smooth);
    }

    public void setSearchBarHale(){
        search.setBackgroundResource(R.drawable.act_home_bar_background_hale);
    }

    /**
     * Maps a 0–100 percentage to view alpha by float division: 40 becomes 0.4f.
     */
    public void setBackgroundTran(int transparency){
        mHomePageBack.setAlpha((float)transparency / 100);
    }

    public void setNoEdit(){
        mHomeAdapter.setNoEditMode();
    }

    /**
     * Clears the delete flag on every bookmark in the adapter's list and persists the whole list
     * through the presenter.
     */
    public void setAllNoDelete(){
        for(HomeBookMarks marks : mHomeAdapter.getDataList()){
            marks.setIsDelete(false);
        }
        mPresenter.updataAll(mHomeAdapter.getDataList());
    }

    public HomeBookmarksAdapter getmHomeAdapter() {
        if(mHomeAdapter != null){
            return mHomeAdapter;
        }
        return null;
    }

    /**
     * Requires a live WebView. Unlike onDestroy, it neither detaches the view from its parent nor
     * stops loading before destroying it.
     */
    public void setWebviewNull(){
        mWebView.destroy();
        mWebView = null;
    }
}
