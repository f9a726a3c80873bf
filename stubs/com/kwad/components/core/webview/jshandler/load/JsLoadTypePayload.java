// Stand-in for the ad SDK's JsLoadTypePayload model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.load;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsLoadTypePayload extends BaseAdResponse {
    public int loadType;
}
