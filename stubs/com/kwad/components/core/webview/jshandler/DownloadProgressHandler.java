// Stand-in for the ad SDK's DownloadProgressHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class DownloadProgressHandler {
    public static class ProgressInfo extends BaseAdResponse {
        public double progress;
        public int status;
        public long totalBytes;
    }

    public static class StringParam extends BaseAdResponse {
        public String value;
    }
}
