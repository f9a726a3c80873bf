// Stand-in for the ad SDK's JsMessageHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsMessageHandler {
    public static class JsMessage extends BaseAdResponse {
        public String message;
    }
}
