// Stand-in for the ad SDK's DownloadParamHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

public class DownloadParamHandler {
    public static class StringParam extends DownloadProgressHandler.StringParam {
    }

    public static class DownloadProgress extends DownloadProgressHandler.ProgressInfo {
    }
}
