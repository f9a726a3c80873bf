// Stand-in for the ad SDK's SplashWebMonitorInfo model: only the fields its JSON converters read and write.
package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class SplashWebMonitorInfo extends BaseAdResponse {
    public String event;
    public int status;
    public String url;
    public String sceneId;
    public long durationMs;
    public int timeType;
}
