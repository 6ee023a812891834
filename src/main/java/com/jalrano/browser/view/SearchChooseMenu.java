/*
 * Shows a drop-down popup of radio buttons for choosing the search engine, backed by a
 * SearchEngineAdmin that stores the choice. The constructor maps list positions to button ids,
 * inflates the layout and checks the current engine, and only then attaches the change listener.
 * Each time it is shown, the set of visible buttons is picked from the CHANNEL_NAME manifest
 * metadata. Picking a button turns its id back into a list position, saves that engine, asks the
 * hosting ISearchController to update its logo, and closes the popup.
 */
package com.jalrano.browser.view;

import acr.browser.lightning.search.engine.BaseSearchEngine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalrano.browser.R;
import com.jalrano.browser.controller.ISearchController;
import com.jalrano.browser.search.SearchEngineAdmin;
import com.jalrano.browser.ui.MetaUtils;

public class SearchChooseMenu extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup mGroup;
    private SparseIntArray mContent;
    private ISearchController mController;
    private RadioButton mButton_baidu;
    private RadioButton mButton_google;
    private RadioButton mButton_sougou;
    private RadioButton mButton_bing;
    private RadioButton mButton_ask;
    private RadioButton mButton_yahoo;
    private RadioButton mButton_shenma;
    private RadioButton mButton_360;
    private RadioButton mButton_Aol;
    private RadioButton mButton_duck;
    private Context context;
    private SearchEngineAdmin mAdmin;

    /**
     * The context must be the ISearchController host, because the cast is unchecked. initContent
     * must run before initView, since setDefault reads mContent. The listener is attached last, so
     * the initial check made by setDefault does not count as a user choice, which would save the
     * preference and dismiss the popup.
     */
    public SearchChooseMenu(Context context) {
        super(context);
        this.context = context;
        mController = (ISearchController) context;
        mAdmin = new SearchEngineAdmin(context);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initContent();
        initView(context);
        initListern();
        this.setOutsideTouchable(true);
    }

    /**
     * The keys are positions in the admin's engine list, and the values are the matching radio
     * ids. The keys run 0 to 11 with no gaps, so valueAt(i) returns the same id as get(i).
     */
    private void initContent() {
        mContent = new SparseIntArray();
        mContent.put(0, R.id.act_search_menu_ask);
        mContent.put(1, R.id.act_search_menu_bing);
        mContent.put(2, R.id.act_search_menu_baidu);
        mContent.put(3, R.id.act_search_menu_google);
        mContent.put(4, R.id.act_search_menu_sougou);
        mContent.put(5, R.id.act_search_menu_yahoo);
        mContent.put(6, R.id.act_search_menu_yandex);
        mContent.put(7, R.id.act_search_menu_shenme);
        mContent.put(8, R.id.act_search_menu_so);
        mContent.put(9, R.id.act_search_menu_aol);
        mContent.put(10, R.id.act_search_menu_quora);
        mContent.put(11, R.id.act_search_menu_duck);

    }

    private void initListern() {
        mGroup.setOnCheckedChangeListener(this);
    }

    /**
     * The popup does not keep the button fields for yandex and quora, so their visibility is never
     * changed here.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_search_choose_web_menu, null);
        mGroup = (RadioGroup) view.findViewById(R.id.act_search_menu_group);
        mButton_baidu = (RadioButton) view.findViewById(R.id.act_search_menu_baidu);
        mButton_google = (RadioButton) view.findViewById(R.id.act_search_menu_google);
        mButton_sougou = (RadioButton) view.findViewById(R.id.act_search_menu_sougou);
        mButton_bing = (RadioButton) view.findViewById(R.id.act_search_menu_bing);
        mButton_ask = (RadioButton) view.findViewById(R.id.act_search_menu_ask);
        mButton_yahoo = (RadioButton) view.findViewById(R.id.act_search_menu_yahoo);
        mButton_360 = (RadioButton) view.findViewById(R.id.act_search_menu_so);
        mButton_shenma = (RadioButton) view.findViewById(R.id.act_search_menu_shenme);
        mButton_Aol = (RadioButton) view.findViewById(R.id.act_search_menu_aol);
        mButton_duck = (RadioButton) view.findViewById(R.id.act_search_menu_duck);
        setDefault();
        setContentView(view);
    }

    /**
     * Syncs the host logo and the checked button with the stored engine. For example, a stored
     * engine at position 3 checks act_search_menu_google. The position must fall in 0..11 to reach
     * a mapped id.
     */
    private void setDefault() {
        mController.changeTheLogo(mAdmin.getCurrentSearchEngine());
        int index = mAdmin.getIndexForEngine(mAdmin.getCurrentSearchEngine());
        mGroup.check(mContent.valueAt(index));

    }

    /**
     * Visibility is reapplied on every show, just before the popup is anchored below v.
     */
    public void show(View v) {
        initSearchLogo(v);
        this.showAsDropDown(v);
    }

    /**
     * With channel "google", the visible buttons are google, bing, ask, yahoo, aol and duck. Any
     * other channel shows baidu, sougou, bing, yahoo, 360 and shenma.
     */
    private void initSearchLogo(View v) {
        if (!MetaUtils.getMetaDataValue(context, "CHANNEL_NAME").equals("google")) {
            mButton_baidu.setVisibility(View.VISIBLE);
            mButton_google.setVisibility(View.GONE);
            mButton_sougou.setVisibility(View.VISIBLE);
            mButton_bing.setVisibility(View.VISIBLE);
            mButton_ask.setVisibility(View.GONE);
            mButton_yahoo.setVisibility(View.VISIBLE);
            mButton_360.setVisibility(View.VISIBLE);
            mButton_shenma.setVisibility(View.VISIBLE);
            mButton_Aol.setVisibility(View.GONE);
            mButton_duck.setVisibility(View.GONE);
        } else {
            mButton_baidu.setVisibility(View.GONE);
            mButton_google.setVisibility(View.VISIBLE);
            mButton_sougou.setVisibility(View.GONE);
            mButton_bing.setVisibility(View.VISIBLE);
            mButton_ask.setVisibility(View.VISIBLE);
            mButton_yahoo.setVisibility(View.VISIBLE);
            mButton_360.setVisibility(View.GONE);
            mButton_shenma.setVisibility(View.GONE);
            mButton_Aol.setVisibility(View.VISIBLE);
            mButton_duck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        int index = 0;
        switch (checkedId) {
            case R.id.act_search_menu_baidu:
                index = 2;
                break;
            case R.id.act_search_menu_google:
                index = 3;
                break;
            case R.id.act_search_menu_sougou:
                index = 4;
                break;
            case R.id.act_search_menu_bing:
                index = 1;
                break;
            case R.id.act_search_menu_shenme:
                index = 7;
                break;
            case R.id.act_search_menu_so:
                index = 8;
                break;
            case R.id.act_search_menu_yahoo:
                index = 5;
                break;
            case R.id.act_search_menu_ask:
                index = 0;
                break;
            case R.id.act_search_menu_aol:
                index = 9;
                break;
            case R.id.act_search_menu_quora:
                index = 10;
                break;
            case R.id.act_search_menu_duck:
                index = 11;
                break;
        }
        mAdmin.setPreference(mAdmin.getAllSearchEngines().get(index));
        mController.changeTheLogo(mAdmin.getAllSearchEngines().get(index));
        dismiss();
    }
}
