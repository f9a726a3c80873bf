// Stand-in for the ad SDK's CountHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.state.JsCountsPayload;
import com.kwad.components.core.webview.jshandler.state.JsValuePayload;

public class CountHandler {
    public static class JsCounts extends JsCountsPayload {
    }

    public static class CountValue extends JsValuePayload {
    }
}
