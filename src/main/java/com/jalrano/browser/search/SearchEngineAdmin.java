/*
 * Converts between search engine objects and the integer index that PreferenceManager saves, and
 * builds the list of engines a user can pick from. The same 0 to 11 numbering appears four times:
 * the order of getAllSearchEngines, the switch in getCurrentSearchEngine, and the instanceof
 * chains in getIndexForEngine and setPreference. Adding or reordering an engine therefore means
 * changing all four together. Reading turns the saved index into a new engine object, and writing
 * turns an engine object back into an index.
 */
package com.jalrano.browser.search;

import acr.browser.lightning.search.engine.AskSearch;
import acr.browser.lightning.search.engine.BaiduSearch;
import acr.browser.lightning.search.engine.BaseSearchEngine;
import acr.browser.lightning.search.engine.BingSearch;
import acr.browser.lightning.search.engine.GoogleSearch;
import acr.browser.lightning.search.engine.YahooSearch;
import acr.browser.lightning.search.engine.YandexSearch;

import android.content.Context;

import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.search.engine.Aol;
import com.jalrano.browser.search.engine.DuclkSearch;
import com.jalrano.browser.search.engine.QuoraSearch;
import com.jalrano.browser.search.engine.ShenmaSearch;
import com.jalrano.browser.search.engine.SoSearch;
import com.jalrano.browser.search.engine.SougouSearch;
import com.jalrano.browser.ui.MetaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索引擎管理员
 */
public class SearchEngineAdmin {
    /**
     * Both fields are set once from the constructor's context and used by every lookup.
     */
    private PreferenceManager mManager;
    private Context mContext;

    public SearchEngineAdmin(Context context) {
        mManager = new PreferenceManager(context);
        mContext = context;
    }

    /**
     * 获取所有支持的搜索引擎
     */
    public List<BaseSearchEngine> getAllSearchEngines() {
        // Builds fresh instances on each call; list position equals the saved index, e.g. position
        // 3 is GoogleSearch, matching case 3 in getCurrentSearchEngine.
        List<BaseSearchEngine> list = new ArrayList<>();
        list.add(new AskSearch());
        list.add(new BingSearch());
        list.add(new BaiduSearch());
        list.add(new GoogleSearch());
        list.add(new SougouSearch());
        list.add(new YahooSearch());
        list.add(new YandexSearch());
        list.add(new ShenmaSearch());
        list.add(new SoSearch());
        list.add(new Aol());
        list.add(new QuoraSearch());
        list.add(new DuclkSearch());
        return list;
    }

    /**
     * 获取当前的搜索引擎
     */
    public BaseSearchEngine getCurrentSearchEngine() {
        // Example: a saved 3 returns a new GoogleSearch; on a fresh install the stored value is
        // -1, which falls through to the default branch.
        int choose = mManager.getSearchChoose();
        switch (choose) {
            case 0:
                return new AskSearch();
            case 1:
                return new BingSearch();
            case 2:
                return new BaiduSearch();
            case 3:
                return new GoogleSearch();
            case 4:
                return new SougouSearch();
            case 5:
                return new YahooSearch();
            case 6:
                return new YandexSearch();
            case 7:
                return new ShenmaSearch();
            case 8:
                return new SoSearch();
            case 9:
                return new Aol();
            case 10:
                return new QuoraSearch();
            case 11:
                return new DuclkSearch();
            default:
                // With no valid saved index, the CHANNEL_NAME value read through MetaUtils
                // decides: exactly "google" gives GoogleSearch, any other value gives BaiduSearch.
                // Nothing is written back, so this check runs again on each call until
                // setPreference stores a choice.
                String chanelName = MetaUtils.getMetaDataValue(mContext, "CHANNEL_NAME");
                if (!chanelName.equals("google")) {
                    return new BaiduSearch();
                } else {
                    return new GoogleSearch();
                }
        }
    }

    public int getIndexForEngine(BaseSearchEngine engine) {
        // Stays -1 when the engine matches none of the known classes, including null, since
        // instanceof is false for null.
        int result = -1;
        if (engine instanceof AskSearch) {
            result = 0;
        } else if (engine instanceof BingSearch) {
            result = 1;
        } else if (engine instanceof BaiduSearch) {
            result = 2;
        } else if (engine instanceof GoogleSearch) {
            result = 3;
        } else if (engine instanceof SougouSearch) {
            result = 4;
        } else if (engine instanceof YahooSearch) {
            result = 5;
        } else if (engine instanceof YandexSearch) {
            result = 6;
        } else if (engine instanceof ShenmaSearch){
            result = 7;
        } else if (engine instanceof SoSearch){
            result = 8;
        } else if (engine instanceof Aol){
            result = 9;
        } else if (engine instanceof QuoraSearch){
            result = 10;
        } else if (engine instanceof DuclkSearch){
            result = 11;
        }
        return result;
    }

    /**
     * 设置当前搜索引擎
     */
    public void setPreference(BaseSearchEngine engine) {
        // Starts at 0, so an engine matching no branch, or null, is saved as 0 and reads back as
        // AskSearch; unlike getIndexForEngine, nothing here yields -1.
        int checked = 0;
        if (engine instanceof AskSearch) {
            checked = 0;
        } else if (engine instanceof BingSearch) {
            checked = 1;
        } else if (engine instanceof BaiduSearch) {
            checked = 2;
        } else if (engine instanceof GoogleSearch) {
            checked = 3;
        } else if (engine instanceof SougouSearch) {
            checked = 4;
        } else if (engine instanceof YahooSearch) {
            checked = 5;
        } else if (engine instanceof YandexSearch) {
            checked = 6;
        } else if (engine instanceof ShenmaSearch){
            checked = 7;
        } else if (engine instanceof SoSearch){
            checked = 8;
        } else if (engine instanceof Aol){
            checked = 9;
        } else if (engine instanceof QuoraSearch){
            checked = 10;
        } else if (engine instanceof DuclkSearch){
            checked = 11;
        }
        // The next getCurrentSearchEngine call sees the new index at once, because the preference
        // helper's apply updates memory before writing to disk.
        mManager.setSearchChoose(checked);
    }
}
