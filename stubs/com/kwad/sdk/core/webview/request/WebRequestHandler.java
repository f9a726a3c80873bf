// Stand-in for the ad SDK's WebRequestHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.sdk.core.webview.request;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebRequestHandler {
    public static class Request extends BaseAdResponse {
        public String url;
        public String method;
        public String params;
    }
}
