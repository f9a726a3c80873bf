// Stand-in for the ad SDK's default downloader: HttpURLConnection through HttpHelper.
package com.kwad.sdk.core.network.proxy;

import com.kwad.sdk.core.network.http.HttpHelper;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import java.io.OutputStream;

public class DefaultProxy implements AdHttpProxy {
    @Override
    public boolean downloadUrlToStream(String url, OutputStream outputStream, long maxSize, AdHttpResponseListener listener) throws Exception {
        return HttpHelper.downloadUrlToStream(url, outputStream, maxSize, listener);
    }
}
