// Stand-in for the ad SDK's JsCountsPayload model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.state;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsCountsPayload extends BaseAdResponse {
    public int showCount;
    public int clickCount;
    public int closeCount;
}
