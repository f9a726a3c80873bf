// Stand-in for the ad SDK's WebViewInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewInfo extends BaseAdResponse {
    public String url;
    public String title;
    public int state;
    public String params;
}
