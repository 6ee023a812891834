/*
 * Gives BaseSearchEngine the Yandex icon asset and a query URL ending at text=, where the text
 * goes.
 */
package acr.browser.lightning.search.engine;

/**
 * The Yandex search engine.
 */
public class YandexSearch extends BaseSearchEngine {

    public YandexSearch() {
        super("yandex.png", "https://yandex.com/search/?text=");
    }
}
