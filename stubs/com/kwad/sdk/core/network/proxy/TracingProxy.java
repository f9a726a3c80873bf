// Stand-in for the ad SDK's proxy downloader: OkHttp through HttpClientHelper.
package com.kwad.sdk.core.network.proxy;

import com.kwad.sdk.core.network.http.HttpClientHelper;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import java.io.OutputStream;

public class TracingProxy implements AdHttpProxy {
    @Override
    public boolean downloadUrlToStream(String url, OutputStream outputStream, long maxSize, AdHttpResponseListener listener) throws Exception {
        return HttpClientHelper.downloadUrlToStream(url, outputStream, maxSize, listener);
    }
}
