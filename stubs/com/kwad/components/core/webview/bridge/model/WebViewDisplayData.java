// Stand-in for the ad SDK's WebViewDisplayData model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewDisplayData extends BaseAdResponse {
    public boolean autoShow;
    public boolean closeable;
    public int showTime;
    public long delayTime;
}
