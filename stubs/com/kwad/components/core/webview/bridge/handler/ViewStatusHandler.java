// Stand-in for the ad SDK's ViewStatusHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.bridge.handler;

public class ViewStatusHandler {
    public static class ViewStatus extends WebViewStatus.WebViewStatusInfo {
    }
}
