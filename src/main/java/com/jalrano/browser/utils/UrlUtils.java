package com.jalrano.browser.utils;

import android.util.Patterns;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns what the user typed into the URL to load.
 */
public class UrlUtils {
    /** A URL that starts with one of the schemes the browser loads as they are. */
    private static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile(
            "(?i)((?:http|https|file|ftp|about|javascript|data|content|mailto|intent):)(.*)",
            Pattern.DOTALL);

    private UrlUtils() {
    }

    /**
     * Filters the typed text:
     * <ul>
     * <li>empty text (after trimming) gives "";</li>
     * <li>a URL with a known scheme ("https://m.baidu.com", "about:blank") is returned as typed,
     * with the scheme in lower case;</li>
     * <li>a web address without a scheme and without spaces ("www.example.com/page") gets
     * "http://" in front;</li>
     * <li>anything else, when canBeSearch is true, becomes searchUrl with its "%s" replaced by the
     * URL-encoded text ("a b" with "https://www.google.com/search?q=%s" gives
     * "https://www.google.com/search?q=a+b"); when canBeSearch is false the trimmed text is
     * returned.</li>
     * </ul>
     */
    public static String smartUrlFilter(String url, boolean canBeSearch, String searchUrl) {
        if (url == null) {
            return "";
        }
        String inUrl = url.trim();
        if (inUrl.isEmpty()) {
            return "";
        }
        Matcher matcher = ACCEPTED_URI_SCHEMA.matcher(inUrl);
        if (matcher.matches()) {
            String scheme = matcher.group(1);
            String lcScheme = scheme.toLowerCase(Locale.ROOT);
            if (!lcScheme.equals(scheme)) {
                inUrl = lcScheme + matcher.group(2);
            }
            return inUrl;
        }
        boolean hasSpace = inUrl.indexOf(' ') != -1;
        if (!hasSpace && inUrl.indexOf('.') != -1 && Patterns.WEB_URL.matcher(inUrl).matches()) {
            return "http://" + inUrl;
        }
        if (canBeSearch) {
            try {
                return searchUrl.replace("%s", URLEncoder.encode(inUrl, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported.
                throw new AssertionError(e);
            }
        }
        return inUrl;
    }
}
