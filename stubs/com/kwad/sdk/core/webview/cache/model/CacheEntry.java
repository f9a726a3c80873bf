// Stand-in for the ad SDK's offline package manifest entry (parsed through the model registry).
package com.kwad.sdk.core.webview.cache.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CacheEntry extends BaseAdResponse {
    public String host;
    public String filePath;
    public String mimeType;
    public int status;
    public Headers headers = new Headers();

    public static class Headers extends BaseAdResponse {
        public String etag;
        public String lastModified;
        public String contentLength;
    }
}
