// Stand-in for the ad SDK's CreativeInfoHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

public class CreativeInfoHandler {
    public static class CreativeInfo extends CreativeHandler.JsClickInfo {
    }
}
