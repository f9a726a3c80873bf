// Stand-in for the ad SDK's JsContentPayload model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.content;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsContentPayload extends BaseAdResponse {
    public String data;
}
