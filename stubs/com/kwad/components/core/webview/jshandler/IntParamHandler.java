// Stand-in for the ad SDK's IntParamHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class IntParamHandler {
    public static class IntParam extends BaseAdResponse {
        public int value;
    }
}
