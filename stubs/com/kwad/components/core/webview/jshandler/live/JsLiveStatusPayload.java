// Stand-in for the ad SDK's JsLiveStatusPayload model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.live;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsLiveStatusPayload extends BaseAdResponse {
    public int showLiveStatus;
    public int showLiveStyle;
}
