// Stand-in for the ad SDK's AppDownloadHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.appstatus.AppInfoHandlerArgs;
import com.kwad.components.core.webview.jshandler.appstatus.DownloadStatusHandlerArgs;

public class AppDownloadHandler {
    public static class DownloadStatus extends DownloadStatusHandlerArgs {
    }

    public static class AppInfo extends AppInfoHandlerArgs {
    }
}
