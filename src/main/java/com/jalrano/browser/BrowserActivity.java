/*
 * Runs the main browser screen. One container holds a web fragment plus bookmark, second-level
 * bookmark and history fragments, which are swapped by show/hide and named back-stack entries. A
 * bottom toolbar alternates between a normal bar and a menu bar, and a right drawer lists the open
 * tabs. Button clicks arrive through onClick, tab and fragment callbacks arrive through the
 * UIController methods, and EventBus sticky events deliver history items, clean-data requests,
 * bookmark categories and second-level bookmark ids. Custom logo and background images picked
 * through activity results are decoded on an I/O thread, saved under the files directory, cached
 * by path and applied to every tab.
 */
package com.jalrano.browser;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anthonycr.bonsai.Schedulers;
import com.anthonycr.bonsai.Single;
import com.anthonycr.bonsai.SingleAction;
import com.anthonycr.bonsai.SingleOnSubscribe;
import com.anthonycr.bonsai.SingleSubscriber;
import com.anthonycr.bonsai.Subscription;
import com.anthonycr.grant.PermissionsManager;
import com.jalrano.browser.adapter.BookmarkAdapter;
import com.jalrano.browser.browser.BrowserView;
import com.jalrano.browser.controller.UIController;
import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.database.bookmark.HomeBookmarksPresenter;
import com.jalrano.browser.database.history.HistoryItem;
import com.jalrano.browser.database.history.HistoryPresenter;
import com.jalrano.browser.database.searchrecord.SearchRecordPresenter;
import com.jalrano.browser.eventbus.SecondBookmarksID;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.ui.BookmarksFragment;
import com.jalrano.browser.ui.BookmarksSFragment;
import com.jalrano.browser.ui.HistoryFragment;
import com.jalrano.browser.ui.MetaUtils;
import com.jalrano.browser.ui.SettingActivity;
import com.jalrano.browser.ui.WebFragment;
import com.jalrano.browser.utils.AppDavikActivityMgr;
import com.jalrano.browser.utils.AppScreenMgr;
import com.jalrano.browser.utils.BitmapUtils;
import com.jalrano.browser.utils.Utils;
import com.jalrano.browser.utils.WebViewManager;
import com.jalrano.browser.view.AddCategroyDialog;
import com.jalrano.browser.view.BitmapCache;
import com.jalrano.browser.view.BottomMenuView;
import com.jalrano.browser.view.DIYPopupWindow;
import com.jalrano.browser.view.ToastWindow;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * Serves as the click listener for every toolbar and drawer button and as the UIController that
 * tabs and fragments call back into, so both paths end up driving the same four fragments and the
 * tab manager owned by mWebFragment.
 */
public class BrowserActivity extends SkinBaseActivity implements View.OnClickListener, UIController {


    /**
     * Holds the image-processing subscriptions started in onActivityResult, keyed by the picked
     * Uri's string, so that cleanupSubscriptions can unsubscribe each of them from onDestroy.
     */
    private final Map<String, Subscription> mDIYSubscriptions = new ConcurrentHashMap<>();
    /**
     * Hosts the bottom bar; onClick and closeBottom replace its child, switching between
     * mBtnToolbarMenu and mBtnToolbarMenuChange.
     */
    @BindView(R.id.linearlayout)
    LinearLayout mToolbarLayout;
    /**
     * Overlay made visible when the bottom menu opens and gone again in closeBottom; tapping it
     * reaches the R.id.frame case in onClick, which closes the menu.
     */
    @BindView(R.id.frame)
    FrameLayout mFrameLayout;
    /**
     * Single container that receives the web, bookmarks, history and second-level bookmarks
     * fragments, so at most one of them should be visible at a time.
     */
    @BindView(R.id.my_fragment_layout)
    FrameLayout mFragmentContent;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.left_slide)
    RelativeLayout mLeftSlide;
    /**
     * Right drawer holding the tab list and the new-tab, incognito and close-all buttons;
     * onDrawerSlide also measures its left edge to shift the left pane.
     */
    @BindView(R.id.right_slide)
    RelativeLayout mRightSlide;
    @BindView(R.id.activity_browser_bottom_menu_view)
    BottomMenuView mMenuView;
    @BindView(R.id.act_browser_right_new_tab)
    ImageView mNewTab;
    @BindView(R.id.act_browser_right_in)
    ImageView mStealth;
    @BindView(R.id.act_browser_right_close_all)
    ImageView mCloseAll;
    /**
     * Tab list shown in the right drawer; its adapter is cleared and refilled from getAllTabs() on
     * every drawer slide and after a new tab is created.
     */
    @BindView(R.id.right_slide_recyclerview)
    RecyclerView mRightRecycler;
    private BookMarksPresenter mBookMarksPresenter;
    private HomeBookmarksPresenter mHBookmarksPresenter;
    private BookmarkAdapter adapter;
    private ImageButton btn_left;
    private ImageButton btn_right;
    private ImageButton btn_home;
    private ImageButton btn_menu;
    private ImageButton btn_hide;
    private ImageButton btn_quit;
    private ImageButton btn_drawer;
    private ImageButton btn_setting;
    private HistoryPresenter mPresenter;
    private SearchRecordPresenter mRecordPresenter;
    /**
     * Animates only APPEARING, once the posted runnable in initView installs its animator; callers
     * set this transition right before adding a bar.
     */
    private LayoutTransition show = new LayoutTransition();
    /**
     * Animates only DISAPPEARING; callers set it right before removing a bar, so each add or
     * remove plays a slide in the matching direction.
     */
    private LayoutTransition hide = new LayoutTransition();
    /**
     * Normal bar with the menu, back, forward, home and drawer buttons; it is the only bar added
     * in initView.
     */
    private View mBtnToolbarMenu;
    /**
     * Bar shown while the bottom menu is open, carrying the hide, quit and setting buttons.
     */
    private View mBtnToolbarMenuChange;
    /**
     * One shared LayoutParams instance, applied to both inflated bars so that each fills
     * mToolbarLayout.
     */
    private static final ViewGroup.LayoutParams MATCH_PARENT = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private BookmarksFragment mBMFFragment;
    private BookmarksSFragment mBMSFragment;
    private HistoryFragment mHistoryFragment;
    private FragmentManager fragmentManager;
    private PreferenceManager mPreferenceManager;
    private AddCategroyDialog mDialog;
    private String mSearchText;
    private DIYPopupWindow mDIYPopupWindow;
    private WebFragment mWebFragment;

    /**
     * Call order matters here: initView creates the fragments, presenters and btn_* fields that
     * initListern and initFagment use, and restoreLostTab needs the web fragment already added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        // Registers with the shared screen manager; the bottom_quit case later calls its
        // removeAllActivity.
        AppDavikActivityMgr.getScreenManager().addActivity(this);
        initView();
        initListern();
        initFagment();
        restoreLostTab();
        // EventBus delivers pending sticky events as soon as this registration happens, and
        // handlers such as skipTheSFragment touch fragmentManager and mBMSFragment, so it runs
        // only after those exist.
        EventBus.getDefault().register(this);
        // Runs last in onCreate, after views, listeners, fragments and restored tabs are in place.
        AdsView.showInterstitial2(this);
    }

    /**
     * Adds the web fragment in its own back-stack entry named after its class. It then adds the
     * bookmarks and history fragments hidden, without a back-stack entry, so that later
     * transactions only need to show or hide them.
     */
    private void initFagment() {
        fragmentManager.beginTransaction().add(R.id.my_fragment_layout, mWebFragment).hide(mBMFFragment).addToBackStack(mWebFragment.getClass().getSimpleName()).commit();
        fragmentManager.beginTransaction().add(R.id.my_fragment_layout, mBMFFragment).add(R.id.my_fragment_layout, mHistoryFragment).hide(mBMFFragment).hide(mHistoryFragment).commit();
    }

    /**
     * Applies SkinConfig's current night flag to every tab through changeNight.
     */
    private void initSkin() {
        changeNight(SkinConfig.isInNightMode(this));

    }

    private void initView() {
        // Needed before the first-install check below, because initSQL reads and clears its flag.
        mPreferenceManager = new PreferenceManager(this);
        fragmentManager = getSupportFragmentManager();
        mWebFragment = new WebFragment();
        mBMFFragment = new BookmarksFragment();
        mBMSFragment = new BookmarksSFragment();
        mHistoryFragment = new HistoryFragment();
        mPresenter = new HistoryPresenter();
        mRecordPresenter = new SearchRecordPresenter();
        mBookMarksPresenter = new BookMarksPresenter();
        mHBookmarksPresenter = new HomeBookmarksPresenter();
        // The menu view gets the same web fragment instance that is later added in initFagment.
        mMenuView.setWebFragment(mWebFragment);

        // Seeds the home bookmarks only on first install; initSQL clears the flag at its end, so
        // later launches skip this.
        if (mPreferenceManager.getFirstInstall()) {
            initSQL();
        }

        adapter = new BookmarkAdapter(this, mWebFragment, this);
        adapter.addItems(null);
        mRightRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRightRecycler.setAdapter(adapter);
        mDialog = new AddCategroyDialog(this, R.style.dialog);
        mDIYPopupWindow = new DIYPopupWindow(this);

        // Both bars are inflated with a null parent, so the root's XML layout parameters are
        // dropped; that is why setLayoutParams(MATCH_PARENT) is applied to each below.
        mBtnToolbarMenu = LayoutInflater.from(this).inflate(R.layout.browser_bottom_toolbar, null);
        mBtnToolbarMenuChange = LayoutInflater.from(this).inflate(R.layout.activity_browser_menu_change, null);

        btn_hide = (ImageButton) mBtnToolbarMenuChange.findViewById(R.id.bottom_hide);
        btn_quit = (ImageButton) mBtnToolbarMenuChange.findViewById(R.id.bottom_quit);
        btn_setting = (ImageButton) mBtnToolbarMenuChange.findViewById(R.id.bottom_setting);

        btn_menu = (ImageButton) mBtnToolbarMenu.findViewById(R.id.bottom_menu);
        btn_left = (ImageButton) mBtnToolbarMenu.findViewById(R.id.bottom_left);
        btn_right = (ImageButton) mBtnToolbarMenu.findViewById(R.id.bottom_right);
        btn_home = (ImageButton) mBtnToolbarMenu.findViewById(R.id.bottom_home);
        btn_drawer = (ImageButton) mBtnToolbarMenu.findViewById(R.id.bottom_drawer);

        mBtnToolbarMenu.setLayoutParams(MATCH_PARENT);
        mBtnToolbarMenuChange.setLayoutParams(MATCH_PARENT);

        // Only the normal bar is attached at start; the menu bar is attached by the bottom_menu
        // case in onClick.
        mToolbarLayout.addView(mBtnToolbarMenu);

        // Posting delays the work until after layout, when getHeight() returns the measured
        // height; read directly in initView it would still be 0 and the slide would have no
        // distance.
        mToolbarLayout.post(new Runnable() {
            @Override
            public void run() {

                // For example, a height of 144 px makes animIn go from 144 to 0 and animOut from 0
                // to 144, each over 200 ms.
                int bottomsize = mToolbarLayout.getHeight();

                // Slide the toolbar in and out vertically by its own height
                ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "translationY", bottomsize, 0).setDuration(200);
                ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "translationY", 0, bottomsize).setDuration(200);

                // The 200 ms duration set here matches the delays used in onClick and
                // onBackPressed before the bar swap and menu close.
                show.setAnimator(LayoutTransition.APPEARING, animIn);
                hide.setAnimator(LayoutTransition.DISAPPEARING, animOut);
            }
        });
    }

    /**
     * Routes every toolbar, overlay and drawer button to onClick and installs the drawer listener.
     * The btn_* fields must already be assigned by initView.
     */
    private void initListern() {
        btn_menu.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_hide.setOnClickListener(this);
        btn_quit.setOnClickListener(this);
        btn_setting.setOnClickListener(this);
        mFrameLayout.setOnClickListener(this);
        mNewTab.setOnClickListener(this);
        mStealth.setOnClickListener(this);
        mCloseAll.setOnClickListener(this);


        btn_drawer.setOnClickListener(this);

        // Keeps the drawer panes and the tab list in sync with the drawer's state.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {

                // The two panes get a hardware layer only while dragging and drop it once the
                // drawer is idle, so the layer exists just for the duration of the slide.
                if (newState == DrawerLayout.STATE_DRAGGING) {
                    mLeftSlide.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    mRightSlide.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else if (newState == DrawerLayout.STATE_IDLE) {
                    mLeftSlide.setLayerType(View.LAYER_TYPE_NONE, null);
                    mRightSlide.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Makes the left pane follow the right drawer. For example, on a 1080 px wide
                // screen with the drawer's left edge at 780 px, the offset is -(780 - 1080) = 300,
                // so mLeftSlide scrolls its content 300 px to the left.
                float scrollXOffset = -(mRightSlide.getLeft() - AppScreenMgr.getScreenWidth(BrowserActivity.this));
                mLeftSlide.scrollTo((int) scrollXOffset, 0);
                // Refills the tab list on every slide callback, so newly opened or closed tabs
                // appear while the drawer moves; with zero tabs the previous items are left as
                // they are.
                if (adapter != null && mWebFragment.getTabManager().getAllTabs().size() != 0) {

                    adapter.clearItems();
                    adapter.addItems(mWebFragment.getTabManager().getAllTabs());
                    adapter.notifyDataSetChanged();
                }

                // Syncs the incognito icon with the stored preference each time the drawer moves.
                if (mPreferenceManager.getIncognitoEnable()){
                    mStealth.setImageResource(R.drawable.ic_incognito_yes);
                }else mStealth.setImageResource(R.drawable.ic_incognito_no);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // Opening the drawer clears the current tab's edit and delete state and refreshes
                // it, the same reset that onBackPressed and onPause apply.
                if (mWebFragment != null && mWebFragment.getTabManager().getCurrentTab().getEdit()) {
                    mWebFragment.getTabManager().getCurrentTab().setNoEdit();
                    mWebFragment.getTabManager().getCurrentTab().setAllNoDelete();
                    mWebFragment.getTabManager().getCurrentTab().updateAdapter();
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });
    }

    /**
     * Leaves outState empty; open tabs are persisted by saveOpenTabs, which onPause calls.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Delegates to the tab manager's onSaveState; restoreLostTab reads the saved tabs back on the
     * next onCreate.
     */
    protected void saveOpenTabs() {
        mWebFragment.getTabManager().onSaveState();
    }

    /**
     * Returns to the web fragment when bookmarks or history is visible. It pops their named
     * back-stack entries inclusively and then shows the web fragment and hides both lists. When
     * both are already hidden it does nothing.
     */
    private void addContent() {
        if (!mBMFFragment.isHidden() || !mHistoryFragment.isHidden()) {
            fragmentManager.popBackStack(mBMFFragment.getClass().getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.popBackStack(mHistoryFragment.getClass().getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().show(mWebFragment).hide(mBMFFragment).hide(mHistoryFragment).commit();
        }
    }

    /**
     * Reports whether the bottom menu view is showing; isMenuOpen returns the same value.
     */
    public boolean isMenuShowing() {
        return mMenuView.isShowing();
    }

    public boolean isMenuOpen() {
        return mMenuView.isShowing();
    }

    /**
     * Consumes back in a fixed order: bottom menu, second-level bookmarks, then, when bookmarks
     * and history are both hidden, the DIY popup, the right drawer, tab edit mode, web history and
     * finally the dialog. When bookmarks or history is visible, addContent brings the web fragment
     * back.
     */
    @Override
    public void onBackPressed() {
        if (mMenuView != null && mMenuView.isShowing()) {
            // The menu is closed 200 ms later, not at once; mMenuView stays showing during that
            // delay.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            closeBottom();
                        }
                    }, 200);
        } else if (mBMSFragment.isAdded() && !mBMSFragment.isHidden()) {
            // Pops the back-stack entry that skipTheSFragment added under BookmarksSFragment's
            // class name and hides the fragment, leaving whatever was beneath it.
            fragmentManager.popBackStack(mBMSFragment.getClass().getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().hide(mBMSFragment).commit();
        } else if (mBMFFragment.isHidden() && mHistoryFragment.isHidden()) {
            if (mDIYPopupWindow != null && mDIYPopupWindow.isShowing()) {
                mDIYPopupWindow.dismiss();
            } else if (mDrawerLayout.isDrawerOpen(mRightSlide)) {

                mDrawerLayout.closeDrawer(mRightSlide);

            } else if (mWebFragment.getTabManager().getCurrentTab() != null && mWebFragment.getTabManager().getCurrentTab().getEdit()) {
                mWebFragment.getTabManager().getCurrentTab().setNoEdit();
                mWebFragment.getTabManager().getCurrentTab().setAllNoDelete();
            } else if (mWebFragment.getTabManager().getCurrentTab().goBack()) {

                if (mWebFragment.getTabManager().getCurrentTab().isHomePage()) {
                    mWebFragment.setCurrentView();
                }

            } else {
                // Reached only when no popup, drawer, edit mode or web history consumed the back
                // press.
                OkDialogUtil.showOkDialog(this);
            }

        } else {
            addContent();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so skin-mode or DIY preference changes made while paused are
        // applied to all tabs on return.
        changeNight(SkinConfig.isInNightMode(this));
        // Anchors the shared toast window to the toolbar; onDestroy undoes this through unbunding.
        ToastWindow.getInstance(this).setView(mToolbarLayout);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tabs are saved on every pause, not only on destroy.
        saveOpenTabs();
        if (mWebFragment != null) {
            // Only mWebFragment is null-checked; getCurrentTab() is used directly.
            mWebFragment.getTabManager().getCurrentTab().setNoEdit();
            mWebFragment.getTabManager().getCurrentTab().setAllNoDelete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the bottom menu and slides the normal bar out. Because the delay equals the
            // 200 ms animator duration, the menu bar is attached only after the slide-out
            // finishes.
            case R.id.bottom_menu:


                mMenuView.show();

                mToolbarLayout.setLayoutTransition(hide);
                mToolbarLayout.removeView(mBtnToolbarMenu);
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                // A menu closed within the 200 ms keeps the normal toolbar.
                                if (!mMenuView.isShowing()) {
                                    return;
                                }
                                mToolbarLayout.setLayoutTransition(show);
                                mToolbarLayout.removeAllViews();
                                mToolbarLayout.addView(mBtnToolbarMenuChange);
                            }
                        }, 200);

                // Shows the overlay, so that a tap outside the menu reaches the R.id.frame case
                // and closes it.
                mFrameLayout.setVisibility(View.VISIBLE);
                break;
            // The hide button and an overlay tap both close the menu through closeBottom.
            case R.id.bottom_hide:
            case R.id.frame:

                closeBottom();
                break;
            case R.id.bottom_setting:

                // The settings activity starts 200 ms later with a fade, while closeBottom runs
                // immediately, so the bar swap begins before the transition.
                final Intent intentSetting = new Intent(this, SettingActivity.class);

                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startActivity(intentSetting);
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }, 200);
                closeBottom();

                break;

            // Moves forward only when plain web content is showing: bookmarks and history are
            // hidden and the second-level bookmarks fragment is either hidden or not added.
            case R.id.bottom_right:

                if (mBMFFragment.isHidden() && mHistoryFragment.isHidden() && ((mBMSFragment.isHidden() && mBMSFragment.isAdded()) || !mBMSFragment.isAdded())) {
                    if (mWebFragment.getTabManager().getCurrentTab().goForward()) {

                        // When forward navigation succeeds but the web view is not the visible
                        // one, setCurrentView switches to it.
                        if (!mWebFragment.getCurrentWebVisi()) {
                            mWebFragment.setCurrentView();
                        }
                    }
                }
                break;
            // Uses the negation of the bottom_right condition. When any list fragment is showing,
            // the click goes through onBackPressed, which also handles an open menu first;
            // otherwise it steps back in the current tab.
            case R.id.bottom_left:

                if (!(mBMFFragment.isHidden() && mHistoryFragment.isHidden() && ((mBMSFragment.isHidden() && mBMSFragment.isAdded()) || !mBMSFragment.isAdded()))) {
                    onBackPressed();

                } else {
                    if (mWebFragment.getTabManager().getCurrentTab().goBack()) {
                        if (mWebFragment.getTabManager().getCurrentTab().isHomePage()) {
                            mWebFragment.setCurrentView();
                        }
                    }
                }

                break;
            // Sends the current tab home, switches its view and closes any visible list through
            // addContent. If the tab's web view has a non-empty URL, setWebviewNull is then called
            // on the tab.
            case R.id.bottom_home:
                mWebFragment.getTabManager().getCurrentTab().goHomePage();
                mWebFragment.setCurrentView();
                addContent();
                if (mWebFragment.getTabManager().getCurrentTab().getWebView() != null && !TextUtils.isEmpty(mWebFragment.getTabManager().getCurrentTab().getWebView().getUrl())) {
                    mWebFragment.getTabManager().getCurrentTab().setWebviewNull();
                }
                break;
            case R.id.bottom_quit:

                // Quits through the screen manager that onCreate registered this activity with.
                AppDavikActivityMgr.getScreenManager().removeAllActivity();
                break;
            // Creates a blank tab and switches to the last index in getAllTabs(). For example,
            // with four tabs after newTab the index is 3. The drawer then closes inside
            // changeTheBrowser and the tab list is refilled.
            case R.id.act_browser_right_new_tab:
                mWebFragment.getTabManager().newTab(this, null, false);
                mWebFragment.getTabManager().switchToTab(mWebFragment.getTabManager().getAllTabs().size() - 1);
                changeTheBrowser(mWebFragment.getTabManager().getCurrentTab());
                adapter.clearItems();
                adapter.addItems(mWebFragment.getTabManager().getAllTabs());
                adapter.notifyDataSetChanged();
                break;
            case R.id.bottom_drawer:
                mDrawerLayout.openDrawer(mRightSlide);
                break;
            case R.id.act_browser_right_in:
                // The menu view toggles incognito; the preference is then reread so the drawer
                // icon matches the new state.
                mMenuView.setIncognito();

                if (mPreferenceManager.getIncognitoEnable()) {
                    mStealth.setImageResource(R.drawable.ic_incognito_yes);
                } else {
                    mStealth.setImageResource(R.drawable.ic_incognito_no);
                }

                break;
            case R.id.act_browser_right_close_all:
                // Closes every tab, then shows whatever tab the manager reports as current
                // afterwards.
                mWebFragment.getTabManager().closeAll(this);
                changeTheBrowser(mWebFragment.getTabManager().getCurrentTab());
                break;
        }
    }

    /**
     * Closes all drawers before the web fragment swaps in the given tab, so the drawer-based
     * callers (new tab, close all) end on the page.
     */
    @Override
    public void changeTheBrowser(BrowserView browserView) {
        mDrawerLayout.closeDrawers();
        mWebFragment.changeTheBrowser(browserView);
    }


    /**
     * Delegates to the web fragment's top bar refresh.
     */
    @Override
    public void updateUrl() {
        mWebFragment.refreshTop();
    }

    /**
     * Passes the load progress straight to the web fragment.
     */
    @Override
    public void updateProgress(int process) {
        mWebFragment.updateProgress(process);
    }

    @Override
    public void cancleLoad(boolean load) {
        mWebFragment.cancleLoad(load);
    }

    /**
     * Slides the menu bar out, re-attaches the normal bar 20 ms later with the show transition,
     * hides the menu and the overlay. The child-count check clears any bar still attached, since
     * adding a view that already has a parent throws. For example, two calls within 20 ms would
     * otherwise attach mBtnToolbarMenu twice.
     */
    @Override
    public void closeBottom() {
        mToolbarLayout.setLayoutTransition(hide);
        mToolbarLayout.removeView(mBtnToolbarMenuChange);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        mToolbarLayout.setLayoutTransition(show);
                        if (mToolbarLayout.getChildCount() != 0) {
                            mToolbarLayout.removeAllViews();
                        }
                        mToolbarLayout.addView(mBtnToolbarMenu);
                    }
                }, 20);
        // Hiding the menu here, synchronously, is what the pending bottom_menu runnable sees
        // through isShowing when it fires.
        if (mMenuView != null && mMenuView.isShowing()) {
            mMenuView.hide();
        }
        mFrameLayout.setVisibility(View.GONE);
    }


    /**
     * Shows bookmarks in a transaction with a back-stack entry named after the fragment class,
     * which addContent and onBackPressed pop by that name. It hides web and history in a separate
     * transaction without an entry.
     */
    @Override
    public void showBookmarks() {

        getFragmentManager().popBackStack(mHistoryFragment.getClass().getSimpleName(), 0);
        fragmentManager.beginTransaction().show(mBMFFragment).addToBackStack(mBMFFragment.getClass().getSimpleName()).commit();
        fragmentManager.beginTransaction().hide(mWebFragment).hide(mHistoryFragment).commit();

    }

    /**
     * When second-level bookmarks are visible, pops and hides them first. History is then shown
     * under its own named entry, and web and bookmarks are hidden in a separate transaction.
     */
    @Override
    public void showHistory() {

        if (mBMSFragment.isAdded() && !mBMSFragment.isHidden()) {
            fragmentManager.popBackStack(mBMSFragment.getClass().getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().hide(mBMSFragment).commit();
        } else {
            getFragmentManager().popBackStack(null, 0);
        }

        fragmentManager.beginTransaction().show(mHistoryFragment).addToBackStack(mHistoryFragment.getClass().getSimpleName()).commit();
        fragmentManager.beginTransaction().hide(mWebFragment).hide(mBMFFragment).commit();
    }

    /**
     * Saves the current page only when the tab's current view is a WebView and no list fragment is
     * visible. A page with an empty title or URL is silently skipped with no toast. On success the
     * toast carries the bookmark, for the category choice.
     */
    @Override
    public void addBookmarks() {

        if (mWebFragment.getTabManager().getCurrentTab().getmCurrentView() != null && mWebFragment.getTabManager().getCurrentTab().getmCurrentView() instanceof WebView && mBMFFragment.isHidden() && mHistoryFragment.isHidden() && ((mBMSFragment.isHidden() && mBMSFragment.isAdded()) || !mBMSFragment.isAdded())) {

            final BookMarks bookMarks = new BookMarks();

            bookMarks.setTitle(mWebFragment.getTabManager().getCurrentTab().getWebView().getTitle());
            bookMarks.setUrl(mWebFragment.getTabManager().getCurrentTab().getWebView().getUrl());
            // Every bookmark created here is flagged with setIsFile(true).
            bookMarks.setIsFile(true);

            if (!(TextUtils.isEmpty(bookMarks.getTitle()) || TextUtils.isEmpty(bookMarks.getUrl()))) {

                mBookMarksPresenter.insertFBookmarks(bookMarks);

                ToastWindow.getInstance(this).showMessage(R.drawable.ic_toast_logo, getResources().getString(R.string.toast_add_bookmarks), getResources().getString(R.string.toast_select_category), bookMarks);
            }
        } else {

            ToastWindow.getInstance(this).showMessage(getResources().getString(R.string.menu_item_add_bookmark_fail));
        }

    }

    /**
     * Uses the same guard as addBookmarks and shares the current URL as plain text through a
     * system chooser; otherwise it shows the share error toast.
     */
    @Override
    public void shareTheUrl() {

        if (mWebFragment.getTabManager().getCurrentTab().getmCurrentView() != null && mWebFragment.getTabManager().getCurrentTab().getmCurrentView() instanceof WebView && mBMFFragment.isHidden() && mHistoryFragment.isHidden() && ((mBMSFragment.isHidden() && mBMSFragment.isAdded()) || !mBMSFragment.isAdded())) {
            final Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, mWebFragment.getTabManager().getCurrentTab().getWebView().getUrl());
            startActivity(Intent.createChooser(send, "Share"));

        } else
            ToastWindow.getInstance(this).showMessage(getResources().getString(R.string.share_error));
    }


    /**
     * Sends the current tab home and switches its view before opening the popup over the fragment
     * container, so the popup appears above the home page.
     */
    @Override
    public void showDIY() {
        mWebFragment.getTabManager().getCurrentTab().goHomePage();
        mWebFragment.setCurrentView();
        mDIYPopupWindow.show(mFragmentContent);
    }

    /**
     * Creates the tab without switching to it, so the current page stays in front.
     */
    @Override
    public void openOnBackground(String url) {
        mWebFragment.getTabManager().newTab(this, url, false);
    }


    /**
     * Refreshes bookmarks, second-level bookmarks and history, whether each is visible or not.
     */
    @Override
    public void updateAdapter() {
        mBMFFragment.updata();
        mBMSFragment.updata();
        mHistoryFragment.updata();
    }

    /**
     * Resets the home logo of every open tab, not only the current one.
     */
    @Override
    public void setLogoDefault() {
        for (BrowserView browserView : mWebFragment.getTabManager().getAllTabs()) {

            browserView.setHomeImageDeafultRes();
        }
    }

    @Override
    public void setBackgroundDefault() {
        for (BrowserView browserView : mWebFragment.getTabManager().getAllTabs()) {

            browserView.setBackgroundDefault();
        }
    }

    /**
     * Applies one of the two search bar styles to every open tab: hale when the flag is true,
     * smooth otherwise.
     */
    @Override
    public void setSearchBar(boolean hale) {
        for (BrowserView browserView : mWebFragment.getTabManager().getAllTabs()) {
            if (hale) {

                browserView.setSearchBarHale();
            } else browserView.setSearchBarSmooth();
        }
    }

    @Override
    public void hideActionBar() {

    }

    @Override
    public void showActionBar() {

    }

    /**
     * Passes the same transparency value to every open tab's background.
     */
    @Override
    public void setTran(int transparency) {
        for (BrowserView browserView : mWebFragment.getTabManager().getAllTabs()) {
            browserView.setBackgroundTran(transparency);
        }
    }

    /**
     * Starts two asynchronous cache loads and then runs a synchronous loop. The loop picks one of
     * four search-bar drawables from night and the DIY search flag, for example night with DIY
     * search on gives the hale night drawable, and refreshes each tab. The cached images are
     * loaded on an I/O thread and delivered on the main thread, so they land after that loop.
     */
    @Override
    public void changeNight(boolean night) {

        BitmapCache.getInstance().getCacheBitmap(mPreferenceManager.getDiyLogoPath()).subscribeOn(
                Schedulers.io()).observeOn(Schedulers.main()).subscribe(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void onItem(@Nullable Bitmap item) {
                // The enable flag is read when the bitmap arrives, not when it was requested. A
                // null bitmap, when the flag is on, resets every tab to the default logo.
                if (mPreferenceManager.getDiyLogoEnable()) {
                    for (BrowserView browserView : mWebFragment.getTabManager().getAllTabs()) {
                        if (item != null) {
                            browserView.setHomeImage(item);
                        } else browserView.setHomeImageDeafultRes();
                    }
                }
            }
        });

        BitmapCache.getInstance().getCacheBitmap(mPreferenceManager.getDiyBackgroundPath()).subscribeOn(
                Schedulers.io()).observeOn(Schedulers.main()).subscribe(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void onItem(@Nullable Bitmap item) {

                // Same pattern for the background: with the flag on, a null result resets every
                // tab to the default background and a loaded one replaces it.
                if (mPreferenceManager.getDiyBackgroundEnable()) {
                    for (BrowserView browserView : mWebFragment.getTabManager().getAllTabs()) {
                        if (item != null) {
                            browserView.setBackground(item);
                        } else browserView.setBackgroundDefault();
                    }
                }
            }
        });

        for (BrowserView browserView : mWebFragment.getTabManager().getAllTabs()) {
            if (night) {
                if (mPreferenceManager.getDiySearchEnable()) {
                    browserView.changeTheSearchBack(R.drawable.act_home_bar_background_hale_night);
                } else {
                    browserView.changeTheSearchBack(R.drawable.act_home_bar_background_smooth_night);
                }
            } else {
                if (mPreferenceManager.getDiySearchEnable()) {
                    browserView.changeTheSearchBack(R.drawable.act_home_bar_background_hale);
                } else {
                    browserView.changeTheSearchBack(R.drawable.act_home_bar_background_smooth);
                }
            }
            browserView.updateAdapter();
        }
    }

    /**
     * Acts only on the right drawer, and only when it is open.
     */
    @Override
    public void closeDrawer() {
        if (mDrawerLayout.isDrawerOpen(mRightSlide)) {

            mDrawerLayout.closeDrawer(mRightSlide);
        }
    }

    @Override
    public void addWebContent() {
        addContent();
    }

    /**
     * Unregisters from EventBus first, so no handler runs while tabs are being closed. A failure
     * in closeAll is printed without stopping the remaining teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            mWebFragment.getTabManager().closeAll(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastWindow.getInstance(this).unbunding();
        cleanupSubscriptions();
        AdsView.destroyInterstitial2();
    }

    /**
     * Forwards the results to PermissionsManager, so requests made through that library get
     * notified.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Request code 1000 feeds the custom logo and 2000 the custom background. Both paths return
     * silently when data or its Uri is null. Otherwise they dismiss the popup, process the image
     * off the main thread and apply it on the main thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000) {
            if (data == null) {
                return;
            } else {
                Uri uri = data.getData();
                if (null == uri) {
                    return;
                } else {
                    mDIYPopupWindow.dismiss();
                    ToastWindow.getInstance(this).showMessage(getResources().getString(R.string.diy_changediy));

                    Subscription subscription = getLogoBitmap(uri, "logo").
                            subscribeOn(Schedulers.io()).observeOn(Schedulers.main()).subscribe(new SingleOnSubscribe<Bitmap>() {
                                @Override
                                public void onItem(@Nullable Bitmap item) {

                                    // Updates the current tab and triggers the home button first,
                                    // stores the enable flag, then fills in every other tab.
                                    changeCurrentLogo(item);
                                    mPreferenceManager.setDiyLogoEnable(true);
                                    for (BrowserView browserView : mWebFragment.getTabManager().getAllTabs()) {
                                        // The current tab is skipped here because
                                        // changeCurrentLogo already set its image.
                                        if (!(browserView == mWebFragment.getTabManager().getCurrentTab())) {
                                            browserView.setHomeImage(item);
                                        }
                                    }

                                    ToastWindow.getInstance(BrowserActivity.this).showMessage(getResources().getString(R.string.setting_succ));
                                }
                            });
                    // Stored so that onDestroy can unsubscribe the work if the activity goes away
                    // before the image is processed.
                    mDIYSubscriptions.put(uri.toString(), subscription);
                }
            }
        } else if (requestCode == 2000) {
            if (data == null) {
                return;
            } else {
                Uri uri = data.getData();
                if (null == uri) {
                    return;
                } else {
                    mDIYPopupWindow.dismiss();
                    ToastWindow.getInstance(this).showMessage(getResources().getString(R.string.diy_changediy));
                    Subscription subscription = getBackgorundBitmap(uri, "background").
                            subscribeOn(Schedulers.io()).observeOn(Schedulers.main()).subscribe(new SingleOnSubscribe<Bitmap>() {
                                @Override
                                public void onItem(@Nullable Bitmap item) {

                                    // Same order as the logo branch: current tab and home click,
                                    // then the enable flag, then every other tab.
                                    changeCurrentBack(item);
                                    mPreferenceManager.setDiyBackgroundEnable(true);
                                    for (BrowserView browserView : mWebFragment.getTabManager().getAllTabs()) {
                                        if (!(browserView == mWebFragment.getTabManager().getCurrentTab())) {
                                            browserView.setBackground(item);
                                        }
                                    }

                                    ToastWindow.getInstance(BrowserActivity.this).showMessage(getResources().getString(R.string.setting_succ));
                                }
                            });

                    mDIYSubscriptions.put(uri.toString(), subscription);

                }
            }
        }
    }


    /**
     * Runs on the main thread because it commits fragment transactions. The same instance is
     * removed if already added and then added again with a back-stack entry named after its class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void skipTheSFragment(SecondBookmarksID id) {
        if (mBMSFragment.isAdded()) {
            fragmentManager.beginTransaction().remove(mBMSFragment).commit();
        }

        fragmentManager.beginTransaction().add(R.id.my_fragment_layout, mBMSFragment).show(mBMSFragment).addToBackStack(BookmarksSFragment.class.getSimpleName()).commit();
        // Runs the add immediately, so the fragment is attached before update receives the id.
        fragmentManager.executePendingTransactions();

        mBMSFragment.update(id.getmId());

    }

    /**
     * Drops null items and drops every item while incognito is enabled, so nothing is recorded in
     * that mode.
     */
    @Subscribe(sticky = true)
    public void addHistory(HistoryItem historyItem) {

        if (historyItem != null && !mPreferenceManager.getIncognitoEnable()) {

            mPresenter.insertHistory(historyItem);
        }
    }


    /**
     * The Boolean payload is ignored; each enabled preference selects what is cleared: every tab's
     * web cache, history plus search records, cookies and web storage.
     */
    @Subscribe(sticky = true)
    public synchronized  void cleanData(Boolean aBoolean) {
        if (mPreferenceManager.getCleanCacheEnable()) {
            // getAllTabs() is called again on each iteration and for each element.
            for (int index = 0; index < mWebFragment.getTabManager().getAllTabs().size(); index++) {
                mWebFragment.getTabManager().getAllTabs().get(index).getWebViewManager().clearCache();
            }
        }
        if (mPreferenceManager.getCleanHistoryEnable()) {
            mPresenter.delteAllHistory();
            mRecordPresenter.deleteAllSearch();
        }
        if (mPreferenceManager.getCleanCookiesEnable()) {
            WebViewManager.clearCookies(this);
        }

        if (mPreferenceManager.getCleanAcountEnable()) {
            WebViewManager.clearWebStorage();
        }
    }

    @Subscribe(sticky = true)
    public void showBookmarkCategory(BookMarks marks) {
        mDialog.showTheView(marks);
    }

    /**
     * Seeds seven home entries, six site shortcuts at positions 7 down to 2 and an add tile at
     * position 1. The CHANNEL_NAME meta-data value chooses which set is used. Insert order differs
     * from position order, so each entry's explicit position is what carries its order.
     */
    private void initSQL() {

        if (!MetaUtils.getMetaDataValue(this, "CHANNEL_NAME").equals("google")) {

            HomeBookMarks homeBookmarks = new HomeBookMarks();
            homeBookmarks.setIsAdd(false);
            homeBookmarks.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_taobao));
            homeBookmarks.setContentUrl("https://h5.m.taobao.com/#index");
            homeBookmarks.setTitle("淘宝");
            homeBookmarks.setIsDelete(false);
            homeBookmarks.setPosition(7);

            HomeBookMarks homeBookmarks2 = new HomeBookMarks();
            homeBookmarks2.setIsAdd(false);
            homeBookmarks2.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_jd));
            homeBookmarks2.setContentUrl("http://www.jd.com/");
            homeBookmarks2.setTitle("京东");
            homeBookmarks2.setIsDelete(false);
            homeBookmarks2.setPosition(6);


            HomeBookMarks homeBookmarks3 = new HomeBookMarks();
            homeBookmarks3.setIsAdd(false);
            homeBookmarks3.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_qiushi));
            homeBookmarks3.setContentUrl("https://www.qiushibaike.com/");
            homeBookmarks3.setTitle("糗事");
            homeBookmarks3.setIsDelete(false);
            homeBookmarks3.setPosition(5);

            HomeBookMarks homeBookmarks4 = new HomeBookMarks();
            homeBookmarks4.setIsAdd(false);
            homeBookmarks4.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_qidian));
            homeBookmarks4.setContentUrl("https://www.qidian.com/");
            homeBookmarks4.setTitle("起点");
            homeBookmarks4.setIsDelete(false);
            homeBookmarks4.setPosition(4);

            HomeBookMarks homeBookmarks5 = new HomeBookMarks();
            homeBookmarks5.setIsAdd(false);
            homeBookmarks5.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_rmrb));
            homeBookmarks5.setContentUrl("http://paper.people.com.cn/rmrb/html/2021-10/27/nbs.D110000renmrb_01.htm");
            homeBookmarks5.setTitle("人民日报");
            homeBookmarks5.setIsDelete(false);
            homeBookmarks5.setPosition(3);

            HomeBookMarks homeBookmarks6 = new HomeBookMarks();
            homeBookmarks6.setIsAdd(false);
            homeBookmarks6.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_touban));
            homeBookmarks6.setContentUrl("https://www.douban.com/");
            homeBookmarks6.setTitle("豆瓣");
            homeBookmarks6.setIsDelete(false);
            homeBookmarks6.setPosition(2);


            HomeBookMarks homeBookmarks10 = new HomeBookMarks();
            homeBookmarks10.setIsAdd(true);
            homeBookmarks10.setContentUrl("add");
            homeBookmarks10.setTitle("add");
            homeBookmarks10.setIsDelete(false);
            homeBookmarks10.setPosition(1);

            mHBookmarksPresenter.addHomeBook(homeBookmarks10);
            mHBookmarksPresenter.addHomeBook(homeBookmarks2);
            mHBookmarksPresenter.addHomeBook(homeBookmarks4);
            mHBookmarksPresenter.addHomeBook(homeBookmarks5);
            mHBookmarksPresenter.addHomeBook(homeBookmarks6);
            mHBookmarksPresenter.addHomeBook(homeBookmarks3);
            mHBookmarksPresenter.addHomeBook(homeBookmarks);
        } else {

            HomeBookMarks homeBookmarks = new HomeBookMarks();
            homeBookmarks.setIsAdd(false);
            homeBookmarks.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_amazon));
            homeBookmarks.setContentUrl("https://www.amazon.com/");
            homeBookmarks.setTitle("Amazon");
            homeBookmarks.setIsDelete(false);
            homeBookmarks.setPosition(7);

            HomeBookMarks homeBookmarks2 = new HomeBookMarks();
            homeBookmarks2.setIsAdd(false);
            homeBookmarks2.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_youtube));
            homeBookmarks2.setContentUrl("http://www.youtube.com/");
            homeBookmarks2.setTitle("Youtube");
            homeBookmarks2.setIsDelete(false);
            homeBookmarks2.setPosition(6);


            HomeBookMarks homeBookmarks3 = new HomeBookMarks();
            homeBookmarks3.setIsAdd(false);
            homeBookmarks3.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_music));
            homeBookmarks3.setContentUrl("https://play.google.com/store/apps/details?id=edu.musicplayer.mp3player.freemusic.musicfreepmp3pro");
            homeBookmarks3.setTitle("Music Player");
            homeBookmarks3.setIsDelete(false);
            homeBookmarks3.setPosition(5);

            HomeBookMarks homeBookmarks4 = new HomeBookMarks();
            homeBookmarks4.setIsAdd(false);
            homeBookmarks4.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_kaka));
            homeBookmarks4.setContentUrl("https://play.google.com/store/apps/details?id=com.hikeyboard.inputmethod");
            homeBookmarks4.setTitle("Kaka Keyboard");
            homeBookmarks4.setIsDelete(false);
            homeBookmarks4.setPosition(4);

            HomeBookMarks homeBookmarks5 = new HomeBookMarks();
            homeBookmarks5.setIsAdd(false);
            homeBookmarks5.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_theme));
            homeBookmarks5.setContentUrl("https://play.google.com/store/apps/dev?id=7815156701332946715");
            homeBookmarks5.setTitle("Themes");
            homeBookmarks5.setIsDelete(false);
            homeBookmarks5.setPosition(3);

            HomeBookMarks homeBookmarks6 = new HomeBookMarks();
            homeBookmarks6.setIsAdd(false);
            homeBookmarks6.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_home_item_view_netflix));
            homeBookmarks6.setContentUrl("https://www.netflix.com/");
            homeBookmarks6.setTitle("NetFlix");
            homeBookmarks6.setIsDelete(false);
            homeBookmarks6.setPosition(2);


            HomeBookMarks homeBookmarks10 = new HomeBookMarks();
            homeBookmarks10.setIsAdd(true);
            homeBookmarks10.setContentUrl("add");
            homeBookmarks10.setTitle("add");
            homeBookmarks10.setIsDelete(false);
            homeBookmarks10.setPosition(1);

            mHBookmarksPresenter.addHomeBook(homeBookmarks10);
            mHBookmarksPresenter.addHomeBook(homeBookmarks5);
            mHBookmarksPresenter.addHomeBook(homeBookmarks3);
            mHBookmarksPresenter.addHomeBook(homeBookmarks4);
            mHBookmarksPresenter.addHomeBook(homeBookmarks6);
            mHBookmarksPresenter.addHomeBook(homeBookmarks2);
            mHBookmarksPresenter.addHomeBook(homeBookmarks);
        }


        // Cleared only after all inserts, so a throw during seeding leaves the flag set and
        // seeding runs again on the next launch.
        mPreferenceManager.setFirstInstall(false);
    }


    /**
     * Resolves a picked image Uri to a file path. With no cursor it falls back to the Uri's own
     * path; otherwise it reads the MediaStore DATA column of the first row. The cursor is closed
     * in finally even if the read throws.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Runs on the subscribing thread, I/O here. It decodes the file, fits it into a 190 by 90 dp
     * box, compresses it and overwrites the fixed file name under the files directory. The path
     * goes into preferences and into the memory cache under that same path, which changeNight
     * later loads by.
     */
    private Single<Bitmap> getLogoBitmap(final Uri uri, final String fileName) {

        return Single.create(new SingleAction<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull SingleSubscriber<Bitmap> subscriber) {

                Bitmap bitmap = BitmapFactory.decodeFile(getRealPathFromURI(uri));
                Bitmap mBitmap = BitmapUtils.centerScaleBitmap(bitmap, Utils.dpToPx(190), Utils.dpToPx(90));//调整logo大小
                Bitmap cb = BitmapUtils.compressImage(mBitmap);//压缩logo

                BitmapUtils.saveBitmap(cb, fileName, getFilesDir().getPath());
                mPreferenceManager.setDiyLogoPath(getFilesDir().getPath() + File.separatorChar + fileName);
                BitmapCache.getInstance().addBitmapToMemCache(getFilesDir().getPath() + File.separatorChar + fileName, cb);
                subscriber.onItem(cb);
                subscriber.onComplete();
            }
        });
    }

    /**
     * Same flow as getLogoBitmap, but the decode is bounded by the screen's width and height and
     * the result is stored under the background path preference.
     */
    private Single<Bitmap> getBackgorundBitmap(final Uri uri, final String fileName) {

        return Single.create(new SingleAction<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull SingleSubscriber<Bitmap> subscriber) {

                Bitmap bitmap = BitmapUtils.getSmallBitmap(getRealPathFromURI(uri), AppScreenMgr.getScreenWidth(BrowserActivity.this), AppScreenMgr.getScreenHeight(BrowserActivity.this));
                Bitmap cb = BitmapUtils.compressImage(bitmap);
                BitmapUtils.saveBitmap(cb, fileName, getFilesDir().getPath());
                mPreferenceManager.setDiyBackgroundPath(getFilesDir().getPath() + File.separatorChar + fileName);
                BitmapCache.getInstance().addBitmapToMemCache(getFilesDir().getPath() + File.separatorChar + fileName, cb);
                subscriber.onItem(cb);
                subscriber.onComplete();

            }
        });
    }

    /**
     * Unsubscribes every stored subscription and empties the map; onDestroy calls this.
     */
    private void cleanupSubscriptions() {
        for (Subscription subscription : mDIYSubscriptions.values()) {
            subscription.unsubscribe();
        }
        mDIYSubscriptions.clear();
    }

    /**
     * Sets the new background on the current tab, then performClick runs the bottom_home case: go
     * home, switch view, close any list. This puts the home page with the new image in front.
     */
    private void changeCurrentBack(Bitmap bitmap) {
        mWebFragment.getTabManager().getCurrentTab().setBackground(bitmap);
        btn_home.performClick();
    }

    /**
     * Same as changeCurrentBack but for the home logo image.
     */
    private void changeCurrentLogo(Bitmap bitmap) {
        mWebFragment.getTabManager().getCurrentTab().setHomeImage(bitmap);
        btn_home.performClick();
    }

    /**
     * Last step of onCreate; reopens the tabs that the tab manager saved through saveOpenTabs.
     */
    private void restoreLostTab() {
        // The web fragment gets its tab manager when it attaches, so the queued adds run first.
        fragmentManager.executePendingTransactions();
        mWebFragment.getTabManager().restoreLostTabs(this);
    }
}
