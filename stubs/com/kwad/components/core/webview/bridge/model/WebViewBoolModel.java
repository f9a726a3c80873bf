// Stand-in for the ad SDK's WebViewBoolModel model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewBoolModel extends BaseAdResponse {
    public boolean flag;
}
