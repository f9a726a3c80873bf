// Stand-in for the ad SDK's WebViewLoadMsg model: the fields its JSON converters read and write, set through chained setters.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewLoadMsg extends BaseAdResponse {
    public String url;
    public int state;
    public String interval;
    public String failReason;
    public String costTime;

    public WebViewLoadMsg setUrl(String value) {
        url = value;
        return this;
    }
    public WebViewLoadMsg setState(int value) {
        state = value;
        return this;
    }
    public WebViewLoadMsg setCostTime(String value) {
        costTime = value;
        return this;
    }
    public WebViewLoadMsg setInterval(String value) {
        interval = value;
        return this;
    }
    public WebViewLoadMsg setFailReason(String value) {
        failReason = value;
        return this;
    }
}
