// Stand-in for the ad SDK's JsValuePayload model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.state;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsValuePayload extends BaseAdResponse {
    public String value;
}
