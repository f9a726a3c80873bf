// Stand-in for the ad SDK's JsBridgeHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsBridgeHandler {
    public static class BridgeData extends BaseAdResponse {
    }
}
