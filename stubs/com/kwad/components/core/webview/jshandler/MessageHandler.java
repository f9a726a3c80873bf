// Stand-in for the ad SDK's MessageHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

public class MessageHandler {
    public static class JsMessage extends JsMessageHandler.JsMessage {
    }
}
