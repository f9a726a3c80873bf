// Stand-in for the ad SDK's TextHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.text.JsTextPayload;

public class TextHandler {
    public static class JsText extends JsTextPayload {
    }
}
