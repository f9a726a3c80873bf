// Stand-in for the ad SDK's StatusInfoHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

public class StatusInfoHandler {
    public static class JsStatusInfo extends JsStatusHandler.JsStatusInfo {
    }
}
