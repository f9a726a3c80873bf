// Stand-in for the ad SDK's VideoPlayInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.video.report.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class VideoPlayInfo extends BaseAdResponse {
    public long playStartTime;
    public long playEndTime;
    public long videoDuration;
    public int playType;
    public String videoUrl;
    public long llsid;
    public long creativeId;
    public long photoId;
    public String pageUrl;
}
