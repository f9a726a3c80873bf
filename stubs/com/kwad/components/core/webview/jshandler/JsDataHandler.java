// Stand-in for the ad SDK's JsDataHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.data.JsDataPayload;

public class JsDataHandler {
    public static class JsData extends JsDataPayload {
    }
}
