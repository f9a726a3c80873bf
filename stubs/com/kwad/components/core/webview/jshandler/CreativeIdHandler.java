// Stand-in for the ad SDK's CreativeIdHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.creative.JsCreativePayload;

public class CreativeIdHandler {
    public static class CreativeId extends JsCreativePayload {
    }
}
