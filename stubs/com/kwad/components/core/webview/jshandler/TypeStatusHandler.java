// Stand-in for the ad SDK's TypeStatusHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class TypeStatusHandler {
    public static class TypeStatusParams extends BaseAdResponse {
        public int type;
        public int status;
    }
}
