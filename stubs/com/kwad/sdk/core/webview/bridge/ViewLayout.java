// Stand-in for the ad SDK's ViewLayout: here only the holder of the nested models its JSON converters use.
package com.kwad.sdk.core.webview.bridge;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ViewLayout {
    public static class ViewPosition extends BaseAdResponse {
        public double x;
        public double y;
        public int width;
        public int height;
    }
}
