// Stand-in for the ad SDK's ActionHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ActionHandler {
    public static class ActionData extends BaseAdResponse {
    }
}
