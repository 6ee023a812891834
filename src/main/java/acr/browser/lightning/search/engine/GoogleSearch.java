/*
 * Gives BaseSearchEngine the Google icon asset and a query URL ending at q=, where the text goes.
 */
package acr.browser.lightning.search.engine;

/**
 * The Google search engine.
 */
public class GoogleSearch extends BaseSearchEngine {

    public GoogleSearch() {
        super("google.png", "https://www.google.com/search?q=");
    }
}
