// Stand-in for the ad SDK's LoadTypeHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.load.JsLoadTypePayload;

public class LoadTypeHandler {
    public static class LoadType extends JsLoadTypePayload {
    }
}
