package acr.browser.lightning.search.engine;

/**
 * The Ask search engine.
 */
public class AskSearch extends BaseSearchEngine {

    public AskSearch() {
        super("ask.png", "https://www.ask.com/web?q=");
    }
}
