// Stand-in for the ad SDK's WebViewStatusInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewStatusInfo extends BaseAdResponse {
    public int status;
    public boolean visible;
    public boolean paused;
}
