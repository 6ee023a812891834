/*
 * Lets the user add a home-screen bookmark by typing a name and a URL, or by picking an item from
 * AddHomeBookmarksDialog. onCreate binds the views, registers with the default EventBus and
 * creates the dialog and presenter; onDestroy unregisters and closes the ToastWindow, so those
 * calls stay paired. A HomeItem posted on the bus closes the dialog and fills both fields. The
 * commit button checks the input against the stored home bookmarks. When every check passes it
 * posts a new HomeBookMarks as a sticky event rather than writing it here; the presenter is only
 * read.
 */
package com.jalrano.browser.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrano.browser.R;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.database.bookmark.HomeBookmarksPresenter;
import com.jalrano.browser.item.HomeItem;
import com.jalrano.browser.view.AddHomeBookmarksDialog;
import com.jalrano.browser.view.ToastWindow;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * 添加标签的界面
 */

public class AddHomeBookmarsActivity extends SkinBaseActivity {
    @BindView(R.id.fragment_setting_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.fragment_setting_toolbar_commit)
    ImageView mToolbarCommit;
    @BindView(R.id.act_add_home_name_text)
    MaterialEditText mAddName;
    @BindView(R.id.act_add_home_https_text)
    MaterialEditText mAddHttps;
    @BindView(R.id.fragment_setting_toolbar_out)
    ImageView mToolbarOut;

    /**
     * Created in onCreate; shown by the add-text button and dismissed whenever a HomeItem arrives.
     */
    private AddHomeBookmarksDialog mDialog;
    private HomeBookmarksPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_home_bookmars);
        ButterKnife.bind(this);
        // Registration lets getHomeItem receive HomeItem events while this activity lives;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        overridePendingTransition(R.anim.anim_activity_bottom_in,R.anim.anim_activity_bottom_out);
        mToolbarCommit.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.add_home_bookmars_toolbar_title));
        mDialog = new AddHomeBookmarksDialog(this);
        mPresenter = new HomeBookmarksPresenter();
        // Hands the name field to the shared ToastWindow before any showMessage call made from
        // cliclBtn.
        ToastWindow.getInstance(this).setView(mAddName);



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ToastWindow.getInstance(this).cancleWindow();
    }

    /**
     * Runs for each HomeItem posted on the default bus while registered; it replaces, not appends
     * to, the text of both fields.
     */
    @Subscribe
    public void getHomeItem(HomeItem homeItem){
        mDialog.dismiss();
        mAddName.setText(homeItem.getName());
        mAddHttps.setText(homeItem.getUrl());
    }

    /**
     * One handler for three views, chosen by view id. Commit runs its checks in this order: both
     * fields non-empty, fewer than 11 stored home bookmarks, URL matches Patterns.WEB_URL, URL not
     * already stored. The first check that fails shows its message and stops the rest.
     */
    @OnClick({R.id.fragment_setting_toolbar_out, R.id.fragment_setting_toolbar_commit, R.id.act_add_home_add_text})
    public void cliclBtn(View view){
        switch (view.getId()){
            case R.id.fragment_setting_toolbar_out:
                finish();
                break;
            case R.id.fragment_setting_toolbar_commit:
                // The soft keyboard is hidden on every commit, whether or not the checks pass.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                String name = mAddName.getText().toString();
                String url = mAddHttps.getText().toString();
                if (TextUtils.isEmpty(name)|| TextUtils.isEmpty(url)){
                    ToastWindow.getInstance(this).showMessage(getResources().getString(R.string.add_home_bookmarks_add_edit_empty));
                }else if (mPresenter.getAllHomeBook().size() >= 11){
                    ToastWindow.getInstance(this).showMessage(getResources().getString(R.string.add_home_navigation_no));
                }else if (!Patterns.WEB_URL.matcher(url).matches()){
                    ToastWindow.getInstance(this).showMessage(getResources().getString(R.string.add_home_bookmarks_add_edit_http_match));
                }else{
                    HomeBookMarks homeBookMarks = new HomeBookMarks();
                    homeBookMarks.setContentUrl(url);
                    homeBookMarks.setIsDelete(false);
                    homeBookMarks.setTitle(name);
                    homeBookMarks.setBitmap(null);
                    homeBookMarks.setIsAdd(false);
                    // Positions count from 1: with 4 saved entries the new one gets position 5.
                    homeBookMarks.setPosition(mPresenter.getAllHomeBook().size() + 1);
                    boolean isTheSameUrl = false;
                    // Exact string comparison only, so a URL differing in case, scheme or a
                    // trailing slash counts as new.
                    for (HomeBookMarks homeBookMark : mPresenter.getAllHomeBook()){
                        if (homeBookMark.getContentUrl().equals(homeBookMarks.getContentUrl())){
                            isTheSameUrl = true;
                            break;
                        }
                    }
                    if (isTheSameUrl){
                        ToastWindow.getInstance(this).showMessage(getResources().getString(R.string.add_home_bookmars_add_fail));
                    }else{
                        // A sticky post is also delivered to subscribers that register later; the
                        // activity stays open after a successful add.
                        EventBus.getDefault().postSticky(homeBookMarks);
                        ToastWindow.getInstance(this).showMessage(getResources().getString(R.string.add_home_bookmars_add_succes));
                    }
                }
                break;
            case R.id.act_add_home_add_text:
                mDialog.show();
                break;
        }

    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }



}
