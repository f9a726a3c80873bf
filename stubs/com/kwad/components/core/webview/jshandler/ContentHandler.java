// Stand-in for the ad SDK's ContentHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.content.JsContentPayload;

public class ContentHandler {
    public static class JsContent extends JsContentPayload {
    }
}
