/*
 * Gives BaseSearchEngine the Bing icon asset and a query URL ending at q=.
 */
package acr.browser.lightning.search.engine;

/**
 * The Bing search engine.
 */
public class BingSearch extends BaseSearchEngine {

    public BingSearch() {
        super("bing.png", "https://www.bing.com/search?q=");
    }
}
