// Stand-in for the ad SDK's JsTextPayload model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.text;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsTextPayload extends BaseAdResponse {
    public String data;
}
