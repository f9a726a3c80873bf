// Stand-in for the ad SDK's connection settings: the user agent and versions its requests carry.
package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

public final class ConnectionConfigurer {
    public static String getDefaultUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public static String getUserAgent() {
        return getDefaultUserAgent();
    }

    public static String getSdkVersion() {
        return "";
    }

    public static String getAppVersion() {
        return "";
    }

    public static void configure(HttpURLConnection connection) {
        connection.setRequestProperty("User-Agent", getUserAgent());
    }
}
