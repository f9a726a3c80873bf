/*
 * Reports whether a URL's host contains any keyword from a fixed built-in list or from
 * SdkConfig.getFilteredHosts(), checking the built-in list first; empty, unparsable or hostless
 * URLs count as not filtered.
 */
package com.kwad.sdk.core.config;

import android.text.TextUtils;

import java.net.URI;

import unnamed.StringDecoder;

public final class UrlHostFilter {
    private static final String[] hostKeywords = new String[]{
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    public static boolean isFilteredUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // URI parsing throws on malformed input, and any exception here yields false; a relative
        // URL parses with a null host, which both matchers reject.
        try {
            String host = new URI(url).getHost();
            return matchesBuiltInHost(host) || matchesConfiguredHost(host);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean matchesBuiltInHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String keyword : hostKeywords) {
            // This is a substring test, not an exact host match, so a keyword matches anywhere in
            // the host, including inside a longer domain name.
            if (host.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesConfiguredHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String keyword : SdkConfig.getFilteredHosts()) {
            if (host.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
