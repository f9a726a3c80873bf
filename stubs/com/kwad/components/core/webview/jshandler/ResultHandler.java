// Stand-in for the ad SDK's ResultHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

public class ResultHandler {
    public static class HandlerResult extends JsStatusHandler.JsHandlerResult {
    }
}
