/*
 * Search entry screen with a text box, an engine chooser, and a list of past searches with a
 * clear-all bar. Typed text, or text arriving as a SearchEditBus, is turned into a URL by
 * UrlUtils.smartUrlFilter using the chosen engine's query prefix. That URL is posted on the
 * EventBus both as a String and as a SearchRecordBus, and the screen then closes with a fade. The
 * activity is itself a sticky subscriber, so it stores every SearchRecordBus it receives, its own
 * included, and reloads the record list from SearchRecordPresenter. The delete bar is visible only
 * while that list has rows.
 */
package com.jalrano.browser.ui;

import acr.browser.lightning.search.engine.BaseSearchEngine;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrano.browser.R;
import com.jalrano.browser.adapter.SearchRecordAdapter;
import com.jalrano.browser.controller.ISearchController;
import com.jalrano.browser.database.history.HistoryPresenter;
import com.jalrano.browser.database.searchrecord.SearchRecordItem;
import com.jalrano.browser.database.searchrecord.SearchRecordPresenter;
import com.jalrano.browser.eventbus.SearchEditBus;
import com.jalrano.browser.eventbus.SearchRecordBus;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.utils.L;
import com.jalrano.browser.utils.UrlUtils;
import com.jalrano.browser.view.SearchChooseMenu;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import solid.ren.skinlibrary.base.SkinBaseActivity;

public class SearchActivity extends SkinBaseActivity implements TextView.OnEditorActionListener, ISearchController {
    public static final String Tag = "SearchActivity";
    @BindView(R.id.act_search_bar_image)
    ImageView mSearchBarImage;

    @BindView(R.id.act_search_bar_image_logo)
    ImageView mSearchBarImageLogo;

    @BindView(R.id.act_search_bar_edittext)
    EditText mSearchBarEdittext;

    @BindView(R.id.act_search_recyclerview)
    RecyclerView mSearchRecyclerview;

    @BindView(R.id.search_record_content_relate)
    RelativeLayout mLayout;

    @BindView(R.id.search_record_delete_btn)
    ImageView mDeleteImageView;


    /**
     * Keeps the engine's query URL across sessions; written on each engine change.
     */
    private PreferenceManager manager;
    private HistoryPresenter mPresenter;


    private SearchChooseMenu mMenu;
    private SearchRecordAdapter mAdapter;
    /**
     * Query prefix of the engine last passed to changeTheLogo. This is the only place it is set.
     */
    private String baseUrl;

    private SearchRecordPresenter mSearchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initView, which uses the bound list and delete bar.
        ButterKnife.bind(this);
        initView();
        // Registering after initView matters because sticky events are delivered during register.
        // Their handlers use mAdapter and mSearchPresenter, which initView creates.
        EventBus.getDefault().register(this);
        initListern();

        getData();
    }

    private void initListern() {
        mSearchBarEdittext.setOnEditorActionListener(this);
    }

    private void getData() {

        // An optional "url" extra pre-fills the box; a missing or empty value leaves the box as
        // laid out.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mSearchBarEdittext.setText(url);
        }
    }

    private void initView() {

        manager = new PreferenceManager(this);
        mSearchPresenter = new SearchRecordPresenter();
        mPresenter = new HistoryPresenter();
        mMenu = new SearchChooseMenu(this);
        mAdapter = new SearchRecordAdapter(this);
        mAdapter.addItems(mSearchPresenter.getAllSearch());
        mSearchRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecyclerview.setAdapter(mAdapter);

        showTheDelete();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with a fade, and returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.act_search_bar_image, R.id.act_search_bar_image_logo,R.id.search_record_delete_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.act_search_bar_image:
                mMenu.show(mSearchBarImage);
                break;
            case R.id.act_search_bar_image_logo:
                // The screen closes even when the text is empty, since setMessage then just
                // returns without posting.
                setMessage(mSearchBarEdittext.getText().toString());
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.search_record_delete_btn:
                // Deletes all stored records and empties the adapter. showTheDelete then sees zero
                // rows and hides the bar.
                mSearchPresenter.deleteAllSearch();
                mAdapter.clearItems();
                showTheDelete();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search key takes the same path as tapping the logo. Returning false
        // leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mSearchBarImageLogo.performClick();
        }
        return false;
    }

    /**
     * Hides the keyboard and posts the filtered URL for the given query.
     *
     * @param message
     */

    public void setMessage(String message) {
        // Empty text posts nothing and leaves the keyboard open.
        if (message.isEmpty()) {
            return;
        }

        // The engine prefix plus a %s placeholder forms the template handed to smartUrlFilter.
        String baseUri = baseUrl + "%s";

        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mSearchBarEdittext.getWindowToken(), 0);
        String url = UrlUtils.smartUrlFilter(message, true, baseUri);
        // Two posts: a plain String for other subscribers, and a SearchRecordBus that this
        // activity itself receives in insertRecord, which stores the search.
        EventBus.getDefault().post(url);
        EventBus.getDefault().post(new SearchRecordBus(url));
    }

    @Override
    public void changeTheLogo(BaseSearchEngine searchEngine) {
        // The query URL is kept both in baseUrl for searches on this screen and in preferences.
        baseUrl = searchEngine.getQueryUrl();
        manager.setSearchUrl(searchEngine.getQueryUrl());
        mSearchBarImage.setImageBitmap(getImageFromAssets(searchEngine.getIconUrl()));
    }

    /**
     * Opens the named asset and decodes it. If opening fails, the error is logged and decoding
     * goes on with a null stream. The stream is closed only if it was opened.
     */
    public Bitmap getImageFromAssets(String fileName) {


        AssetManager am = getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);

        } catch (IOException e) {
            e.printStackTrace();
            L.d(Tag + "***** getImageFromAssets: not find the png");
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private SearchRecordItem newSearch(String message) {
        SearchRecordItem item = new SearchRecordItem();
        item.setSearchString(message);
        return item;
    }

    /**
     * Because the subscription is sticky, a record posted before registration is still delivered,
     * once: it is removed from the bus as it arrives. Empty URLs are not stored, and the list is
     * reloaded from storage instead of appended to.
     */
    @Subscribe(sticky = true)
    public void insertRecord(SearchRecordBus message) {
        // The sticky copy is removed first, so the record is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(message);
        if (message != null && !message.getUrl().isEmpty()) {
            mSearchPresenter.insertSearch(newSearch(message.getUrl()));
            mAdapter.clearItems();
            mAdapter.addItems(mSearchPresenter.getAllSearch());
            showTheDelete();
        }
    }

    @Subscribe(sticky = true)
    public void deleteToUpdate(Integer message) {
        EventBus.getDefault().removeStickyEvent(message);

        if (message == 0) {
            mAdapter.clearItems();
            mAdapter.addItems(mSearchPresenter.getAllSearch());
            showTheDelete();
        }
    }

    @Subscribe(sticky = true)
    public void searchTheText(SearchEditBus searchBus) {
        // Clears the sticky event. A non-empty search is then submitted and the screen closes; an
        // empty one is only removed.
        EventBus.getDefault().removeStickyEvent(searchBus);
        if (searchBus != null && !searchBus.getSearch().isEmpty()) {
            setMessage(searchBus.getSearch());
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void showTheDelete() {
        // The record area and its delete button are shown only while the adapter holds at least
        // one row.
        if(mAdapter.getItemCount() > 0) {
            mLayout.setVisibility(View.VISIBLE);
        }else {
            mLayout.setVisibility(View.GONE);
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
