// Stand-in for the ad SDK's CreativeHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CreativeHandler {
    public static class JsClickInfo extends BaseAdResponse {
        public long creativeId;
        public int adStyle;
    }
}
