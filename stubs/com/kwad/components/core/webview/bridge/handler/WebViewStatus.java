// Stand-in for the ad SDK's WebViewStatus: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.bridge.handler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewStatus {
    public static class WebViewStatusInfo extends BaseAdResponse {
        public int status;
        public int errorCode;
        public String errorMsg;
    }
}
