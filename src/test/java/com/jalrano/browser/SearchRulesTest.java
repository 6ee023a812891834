/*
 * Unit tests for the helpers the search, settings and ad-block behaviour rest on. They cover
 * UrlUtils' choice between address and search, FileUtils' path and write checks, AssetsAdBlocker's
 * host matching, and SearchEngineAdmin's stored engine. Each test calls the helper directly, with
 * no activity involved; the temporary folder rule provides a writable directory.
 */
package com.jalrano.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import acr.browser.lightning.search.engine.BaiduSearch;
import acr.browser.lightning.search.engine.BaseSearchEngine;
import acr.browser.lightning.search.engine.GoogleSearch;

import com.jalrano.browser.adblock.AssetsAdBlocker;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.search.SearchEngineAdmin;
import com.jalrano.browser.utils.FileUtils;
import com.jalrano.browser.utils.UrlUtils;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules jobs 2, 3, 18 and 20 rest on: typed text to URL, paths, ad hosts, the stored engine. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void smartUrlFilterKeepsAddressesAndSearchesWords() {
        String engine = "https://www.baidu.com/s?wd=%s";
        // Surrounding spaces are trimmed and the scheme is lower-cased, but the host and path keep
        // their case, as "Page" shows.
        assertEquals("https://m.baidu.com/Page", UrlUtils.smartUrlFilter(" HTTPS://m.baidu.com/Page ", true, engine));
        assertEquals("http://www.example.com/page", UrlUtils.smartUrlFilter("www.example.com/page", true, engine));
        // Text that is not an address is form-encoded into the engine's %s: the space becomes "+"
        // and "&" becomes "%26".
        assertEquals("https://www.baidu.com/s?wd=a+b%26c", UrlUtils.smartUrlFilter("a b&c", true, engine));
        // Text that is only spaces becomes an empty string, not a search.
        assertEquals("", UrlUtils.smartUrlFilter("   ", true, engine));
    }

    @Test
    public void downloadPathsGetSlashesAndWriteAccessIsTested() throws Exception {
        // A slash is added at either end only where missing, so a path already ending in one is
        // not doubled.
        assertEquals("/sdcard/Download/", FileUtils.addNecessarySlashes("sdcard/Download"));
        assertEquals("/sdcard/Download/", FileUtils.addNecessarySlashes("/sdcard/Download/"));
        File writable = folder.newFolder("downloads");
        assertTrue(FileUtils.isWriteAccessAvailable(writable.getPath()));
        // The write check must not leave its probe file behind; the folder is still empty
        // afterwards.
        assertEquals(0, writable.list().length);
        // /proc takes no new files, not even from root (the tests may run as root).
        assertTrue(new File("/proc").isDirectory());
        // /proc exists and is a directory yet reports no write access, so the check tests real
        // writing, not just existence.
        assertFalse(FileUtils.isWriteAccessAvailable("/proc"));
    }

    @Test
    public void adBlockerBlocksListedHostsAndTheirSubdomainsOnly() {
        AssetsAdBlocker blocker = new AssetsAdBlocker();
        assertTrue(blocker.isAd("https://doubleclick.net/ad.js"));
        // Matching ignores case and also covers subdomains of a listed host.
        assertTrue(blocker.isAd("https://ad.DoubleClick.net/ad.js"));
        // Only the host is matched; a listed name inside the query string does not mark the URL as
        // an ad.
        assertFalse(blocker.isAd("https://www.baidu.com/s?wd=doubleclick.net"));
    }

    @Test
    public void searchEngineIsStoredAndReadBackWithChannelDefault() {
        SearchEngineAdmin admin = new SearchEngineAdmin(RuntimeEnvironment.getApplication());
        // Nothing stored: CHANNEL_NAME "baidu" gives Baidu.
        assertTrue(admin.getCurrentSearchEngine() instanceof BaiduSearch);
        admin.setPreference(new GoogleSearch());
        // Engines are stored as an index; Google's is 3.
        assertEquals(3, new PreferenceManager(RuntimeEnvironment.getApplication()).getSearchChoose());
        assertTrue(new SearchEngineAdmin(RuntimeEnvironment.getApplication()).getCurrentSearchEngine() instanceof GoogleSearch);
        // The menu picks engines by index: each engine's index leads back to it.
        for (BaseSearchEngine engine : admin.getAllSearchEngines()) {
            admin.setPreference(engine);
            assertEquals(engine.getClass(), admin.getCurrentSearchEngine().getClass());
            assertEquals(engine.getClass(), admin.getAllSearchEngines().get(admin.getIndexForEngine(engine)).getClass());
        }
    }
}
