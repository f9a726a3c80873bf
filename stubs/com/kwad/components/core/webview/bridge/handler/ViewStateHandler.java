// Stand-in for the ad SDK's ViewStateHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.bridge.handler;

import com.kwad.components.core.webview.bridge.action.viewstate.ViewStateInfo;

public class ViewStateHandler {
    public static class ViewState extends ViewStateInfo {
    }
}
