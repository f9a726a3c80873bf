// Stand-in for the ad SDK's pluggable HTTP downloader.
package com.kwad.sdk.export.proxy;

import java.io.OutputStream;

public interface AdHttpProxy {
    boolean downloadUrlToStream(String url, OutputStream outputStream, long maxSize, AdHttpResponseListener listener) throws Exception;
}
