// Stand-in for the ad SDK's connection wrapper (request tracing): it leaves the connection as it is.
package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

public final class HttpWrapper {
    public static HttpURLConnection wrapHttpURLConnection(HttpURLConnection connection) {
        return connection;
    }
}
