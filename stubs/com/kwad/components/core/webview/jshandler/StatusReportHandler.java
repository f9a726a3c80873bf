// Stand-in for the ad SDK's StatusReportHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.status.JsHandlerStatusModel;

public class StatusReportHandler {
    public static class HandlerStatus extends JsHandlerStatusModel {
    }
}
