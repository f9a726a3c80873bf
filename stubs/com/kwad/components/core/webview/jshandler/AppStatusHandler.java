// Stand-in for the ad SDK's AppStatusHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

public class AppStatusHandler {
    public static class NumericStatus extends JsAppInfoHandler.JsNumericStatusInfo {
    }

    public static class JsAppInfo extends JsAppInfoHandler.JsAppInfo {
    }
}
