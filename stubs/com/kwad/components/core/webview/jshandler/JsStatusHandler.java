// Stand-in for the ad SDK's JsStatusHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsStatusHandler {
    public static class JsHandlerResult extends BaseAdResponse {
        public int status;
        public String errorMsg;
    }

    public static class JsStatusInfo extends BaseAdResponse {
        public int status;
        public int id;
    }

    public static class JsStatus extends JsStatusHandler.JsStatusInfo {
    }
}
