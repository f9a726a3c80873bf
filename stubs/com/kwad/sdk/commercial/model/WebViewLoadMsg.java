// Stand-in for the ad SDK's WebViewLoadMsg model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewLoadMsg extends BaseAdResponse {
    public String url;
    public int state;
    public String interval;
    public String failReason;
    public String costTime;
}
