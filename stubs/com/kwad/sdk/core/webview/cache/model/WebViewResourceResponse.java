// Stand-in for the ad SDK's WebViewResourceResponse model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.webview.cache.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewResourceResponse extends BaseAdResponse {
    public int status;
    public String contentEncoding;
    public String mimeType;
    public String url;
    public WebViewResourceBody body;
}
