// Stand-in for the ad SDK's WebViewDownloadStatus model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.base.model;

import com.kwad.components.core.webview.bridge.model.DownloadStatusData;

public class WebViewDownloadStatus extends DownloadStatusData {
}
