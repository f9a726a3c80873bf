/*
 * Holds a fixed list of fifteen decoded strings, filled once when the class loads, and answers
 * whether a URL is in it. Nothing after the static block changes the list.
 */
package com.kwad.sdk.core.webview.offline;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

/**
 * 白名单
 */
public final class UrlWhitelist {

    private static final List<String> whitelist = new ArrayList<>();

    static {
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
        whitelist.add(StringDecoder.decode("", ""));
    }

    /**
     * Uses whole-string equality through List.contains in a linear scan. A URL that differs only
     * in its query, letter case or a trailing slash does not match.
     */
    public static boolean isWhitelisted(String url) {
        return whitelist.contains(url);
    }
}
