// Stand-in for the ad SDK's WebViewResponse model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.webview.bridge.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewResponse extends BaseAdResponse {
    public int code;
    public String message;
    public ViewPosition viewPosition;
}
