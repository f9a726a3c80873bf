// Stand-in for the ad SDK's WebViewFlagModel model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.handler.flag;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewFlagModel extends BaseAdResponse {
    public boolean enabled;
    public int level;
}
