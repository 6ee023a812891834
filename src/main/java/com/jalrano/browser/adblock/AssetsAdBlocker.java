/*
 * Loads a set of blocked hosts from a text asset once, at construction, and then answers whether a
 * URL's host or any of its parent domains is in that set. The constructor reads the asset through
 * BrowserApp's context, so BrowserApp.onCreate must have run before one is made. Lines are trimmed
 * and lower-cased, and blank lines and lines starting with '#' are skipped. A read error is logged
 * and keeps whatever lines were read before it, so lookups then block fewer hosts or none.
 */
package com.jalrano.browser.adblock;

import android.net.Uri;
import android.util.Log;

import com.jalrano.browser.BrowserApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Blocks requests to the hosts listed in the asset file {@value #HOSTS_FILE} (one host a line,
 * '#' starts a comment line). A listed host also blocks its subdomains: "doubleclick.net" blocks
 * "ad.doubleclick.net".
 */
public class AssetsAdBlocker implements AdBlocker {
    private static final String TAG = "AssetsAdBlocker";
    private static final String HOSTS_FILE = "hosts.txt";

    private final Set<String> mBlockedHosts = new HashSet<>();

    public AssetsAdBlocker() {
        loadHosts();
    }

    private void loadHosts() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    BrowserApp.getContext().getAssets().open(HOSTS_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    // Stored lower-cased so it matches the lower-cased host in isAd; a host listed
                    // twice is kept once by the set.
                    mBlockedHosts.add(line.toLowerCase(Locale.ROOT));
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not read the ad host list " + HOSTS_FILE, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public boolean isAd(String url) {
        if (url == null) {
            return false;
        }
        // A URL with no host part, such as an opaque one like about:blank, gives a null host and
        // is never treated as an ad.
        String host = Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // Checks the host itself, then each parent domain: a.b.example.com, b.example.com,
        // example.com, com.
        while (true) {
            if (mBlockedHosts.contains(host)) {
                return true;
            }
            // Drops the leftmost label: "ad.doubleclick.net" becomes "doubleclick.net", then
            // "net", which has no dot, so the loop ends right after checking it.
            int dot = host.indexOf('.');
            if (dot < 0) {
                return false;
            }
            host = host.substring(dot + 1);
        }
    }
}
