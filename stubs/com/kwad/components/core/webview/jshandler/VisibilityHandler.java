// Stand-in for the ad SDK's VisibilityHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class VisibilityHandler {
    public static class VisibilityParams extends BaseAdResponse {
        public int visibility;
    }

    public static class Visibility extends VisibilityHandler.VisibilityParams {
    }
}
