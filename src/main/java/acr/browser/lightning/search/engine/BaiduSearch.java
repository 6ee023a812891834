/*
 * Gives BaseSearchEngine the Baidu icon asset and a query URL ending at wd=.
 */
package acr.browser.lightning.search.engine;

/**
 * The Baidu search engine.
 */
public class BaiduSearch extends BaseSearchEngine {

    public BaiduSearch() {
        super("baidu.png", "https://www.baidu.com/s?wd=");
    }
}
