// Stand-in for the ad SDK's WebViewPageState model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.page.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewPageState extends BaseAdResponse {
    public int state;
}
