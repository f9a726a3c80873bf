// Stand-in for the ad SDK's JsDataPayload model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.data;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsDataPayload extends BaseAdResponse {
    public String data;
}
