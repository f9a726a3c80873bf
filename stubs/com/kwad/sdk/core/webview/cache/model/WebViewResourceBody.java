// Stand-in for the ad SDK's WebViewResourceBody model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.webview.cache.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewResourceBody extends BaseAdResponse {
    public String url;
    public String mimeType;
    public String encoding;
    public String content;
}
