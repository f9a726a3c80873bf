// Stand-in for the ad SDK's FlagHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.bridge.handler;

import com.kwad.components.core.webview.bridge.handler.flag.WebViewFlagModel;

public class FlagHandler {
    public static class WebViewFlag extends WebViewFlagModel {
    }
}
