// Stand-in for the ad SDK's DownloadStatusHandlerArgs model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.appstatus;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class DownloadStatusHandlerArgs extends BaseAdResponse {
    public int status;
    public int progress;
}
