package com.kwad.sdk.core.config;

/**
 * The config switches that the helpers read, from the items of the config repository (c).
 */
public final class SdkConfig {

    // Whether web views may answer requests from the offline packages.
    public static boolean isEnabled() {
        return c.boolSetting8.getValue();
    }

    // Host keywords whose URLs are filtered, besides the built-in ones.
    public static Iterable<String> getFilteredHosts() {
        return c.listSetting1.getValue();
    }
}
