// Stand-in for the ad SDK's JsValueHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsValueHandler {
    public static class JsValueInfo extends BaseAdResponse {
        public String value;
    }

    public static class JsValue extends JsValueHandler.JsValueInfo {
    }
}
