// Stand-in for the ad SDK's WebViewParams model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.hybrid.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewParams extends BaseAdResponse {
    public String params;
}
