/*
 * Bottom popup menu for the browser. It inflates a layout of menu entries into itself. Every entry
 * click goes through one onClick switch, which either calls the hosting UIController or flips a
 * PreferenceManager setting, and then asks the controller to close the menu. show() redraws the
 * toggle icons from the stored preferences before animating in, so the icons reflect changes made
 * by earlier clicks. The hosting Context must implement UIController, since the constructor casts
 * it without a check.
 */
package com.jalrano.browser.view;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrano.browser.R;
import com.jalrano.browser.controller.UIController;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.ui.WebFragment;

import solid.ren.skinlibrary.loader.SkinManager;

public class BottomMenuView extends LinearLayout implements View.OnClickListener {
    private LinearLayout mMenuDownload;
    private LinearLayout mMenuHistory;
    private LinearLayout mMenuShare;
    private LinearLayout mMenuNight;
    private LinearLayout mMenuAddCollect;
    private LinearLayout mMenuDiy;
    private LinearLayout mMenuPicture;
    private LinearLayout mMenuIncognito;
    private LinearLayout mMenuRead;
    private LinearLayout mMenuCollect;
    private int mPopupHeight;
    private int mPopupWidth;
    private ImageView mImageAdd;
    private ImageView mImageShare;
    private ImageView mImagePicture;
    private ImageView mImageIncognito;
    private ImageView mImageRead;
    private ImageView mImageNight;
    private WebFragment mWebFragment;
    private Context mContext;
    private UIController mUiController;
    private PreferenceManager mManager;

    public BottomMenuView(Context context) {
        this(context, null);
    }

    public BottomMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end up here. The cast throws ClassCastException for a Context
     * that is not a UIController. initView must run before initListern, because the listeners are
     * attached to the views that initView looks up.
     */
    public BottomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mUiController = (UIController) mContext;
        mManager = new PreferenceManager(context);
        initView();
        initListern();
    }

    private void initListern() {
        mMenuDownload.setOnClickListener(this);
        mMenuHistory.setOnClickListener(this);
        mMenuShare.setOnClickListener(this);
        mMenuNight.setOnClickListener(this);
        mMenuAddCollect.setOnClickListener(this);
        mMenuDiy.setOnClickListener(this);
        mMenuPicture.setOnClickListener(this);
        mMenuIncognito.setOnClickListener(this);
        mMenuRead.setOnClickListener(this);
        mMenuCollect.setOnClickListener(this);
    }


    /**
     * Inflates the menu layout with this view as its root. It caches the entry containers and the
     * icons whose drawable depends on a preference. An id missing from the layout would leave its
     * field null, and initListern or initPicture would then throw.
     */
    private void initView() {
        inflate(getContext(), R.layout.activity_browser_menu, this);
        mMenuDownload = findViewById(R.id.menu_download);
        mMenuHistory = findViewById(R.id.menu_history);
        mMenuShare = findViewById(R.id.menu_share);
        mMenuNight = findViewById(R.id.menu_night);
        mMenuAddCollect = findViewById(R.id.menu_add_collent);
        mMenuDiy = findViewById(R.id.menu_diy);
        mMenuPicture = findViewById(R.id.menu_picture);
        mMenuIncognito = findViewById(R.id.menu_incognito);
        mMenuRead = findViewById(R.id.menu_read);
        mMenuCollect = findViewById(R.id.menu_collect);

        //  图标转换
        mImageNight = findViewById(R.id.menu_night_image);
        mImagePicture = findViewById(R.id.menu_picture_image);
        mImageIncognito = findViewById(R.id.menu_item_incognito_image);
        mImageRead = findViewById(R.id.menu_item_read_image);
        mImageShare = findViewById(R.id.act_browser_menu_share_image);
        mImageAdd = findViewById(R.id.act_browser_menu_add_collent_image);


    }

    /**
     * The view becomes visible and its toggle icons are refreshed before the show animation is
     * attached, so a toggle flipped by the previous click appears in its new state.
     */
    public void show() {
        setVisibility(VISIBLE);
        initPicture();
        setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_menu_show));
    }

    /**
     * Visibility changes at once, so isShowing returns false right after this call, before the
     * hide animation plays.
     */
    public void hide() {
        setVisibility(GONE);
        setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_menu_hide));

    }

    /**
     * Each toggle gets its yes icon while its preference is on. Night mode is the exception: its
     * icon shows the theme a click would switch to, so ic_night_day appears while night is
     * enabled.
     */
    private void initPicture() {
        if (mManager.getBlockImagesEnabled()) {
            mImagePicture.setImageResource(R.drawable.ic_nopicture_yes);
        } else {
            mImagePicture.setImageResource(R.drawable.ic_nopicture_no);
        }
        if (mManager.getReadingModeEnable()) {
            mImageRead.setImageResource(R.drawable.ic_read_yes);
        } else {
            mImageRead.setImageResource(R.drawable.ic_read_no);
        }
        if (mManager.getIncognitoEnable()) {
            mImageIncognito.setImageResource(R.drawable.ic_incognito_yes);
        } else {
            mImageIncognito.setImageResource(R.drawable.ic_incognito_no);
        }
        if (mManager.getNightEnable()) {
            mImageNight.setImageResource(R.drawable.ic_night_day);
        } else {
            mImageNight.setImageResource(R.drawable.ic_night_night);
        }
    }


    @Override
    public void onClick(View v) {
        // Every branch, and any id without a case, falls through to closeBottom, so any click
        // inside the menu dismisses it.
        switch (v.getId()) {
            case R.id.menu_download:
                final Intent newIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                // The Handler is bound to the calling thread's looper. The downloads screen starts
                // 150 ms later, so closeBottom, which runs right after this switch, is handled
                // before the new activity opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContext.startActivity(newIntent);
                    }
                }, 150);
                break;
            case R.id.menu_history:
                mUiController.showHistory();
                break;
            case R.id.menu_share:
                mUiController.shareTheUrl();
                break;
            case R.id.menu_night:
                // Three things are kept in step here: the stored flag, the skin library theme and
                // the controller's night state. Changing one branch without the others leaves them
                // disagreeing.
                if (mManager.getNightEnable()) {
                    mManager.setNightEnable(false);
                    SkinManager.getInstance().restoreDefaultTheme();
                    mUiController.changeNight(false);
                } else {
                    mManager.setNightEnable(true);
                    SkinManager.getInstance().NightMode();
                    mUiController.changeNight(true);
                }
                break;
            case R.id.menu_add_collent:
                mUiController.addBookmarks();
                break;
            case R.id.menu_collect:
                mUiController.showBookmarks();
                break;
            case R.id.menu_diy:
                mUiController.showDIY();
                break;
            case R.id.menu_picture:
                // Only the stored flag changes here. The icon is updated on the next show().
                if (mManager.getBlockImagesEnabled()) {
                    mManager.setBlockImagesEnabled(false);
                } else {
                    mManager.setBlockImagesEnabled(true);
                }
                break;
            case R.id.menu_incognito:
                setIncognito();
                break;
            case R.id.menu_read:
                // Flips reading mode in one step; its icon also waits for the next show().
                mManager.setReadingModeEnable(!mManager.getReadingModeEnable());
                break;
        }
        mUiController.closeBottom();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }


    /**
     * Flips the stored incognito flag without closing the menu; the close comes from onClick.
     */
    public void setIncognito() {
        if (mManager.getIncognitoEnable()) {
            mManager.setIncognitoEnable(false);
        } else {
            mManager.setIncognitoEnable(true);
        }
    }

    public void setWebFragment(WebFragment fragment) {
        mWebFragment = fragment;

    }
}
