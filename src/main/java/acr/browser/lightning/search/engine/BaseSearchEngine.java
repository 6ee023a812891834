package acr.browser.lightning.search.engine;

/**
 * A search engine: the asset file name of its icon and its query URL, which ends where the
 * search text goes (callers append "%s" as the placeholder).
 */
public class BaseSearchEngine {
    private final String mIconUrl;
    private final String mQueryUrl;

    public BaseSearchEngine(String iconUrl, String queryUrl) {
        mIconUrl = iconUrl;
        mQueryUrl = queryUrl;
    }

    /**
     * @return the name of the icon file in the app's assets, e.g. "google.png".
     */
    public String getIconUrl() {
        return mIconUrl;
    }

    /**
     * @return the query URL without the search text, e.g. "https://www.google.com/search?q=".
     */
    public String getQueryUrl() {
        return mQueryUrl;
    }
}
