/*
 * Gives BaseSearchEngine the Yahoo icon asset and a query URL ending at p=, where the text goes.
 */
package acr.browser.lightning.search.engine;

/**
 * The Yahoo search engine.
 */
public class YahooSearch extends BaseSearchEngine {

    public YahooSearch() {
        super("yahoo.png", "https://search.yahoo.com/search?p=");
    }
}
