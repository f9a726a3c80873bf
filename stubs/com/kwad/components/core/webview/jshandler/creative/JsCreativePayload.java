// Stand-in for the ad SDK's JsCreativePayload model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.creative;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsCreativePayload extends BaseAdResponse {
    public long creativeId;
}
