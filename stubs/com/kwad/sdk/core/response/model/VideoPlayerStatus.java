// Stand-in for the ad SDK's VideoPlayerStatus model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class VideoPlayerStatus extends BaseAdResponse {
    public int mVideoPlayerType;
    public int mVideoPlayerBehavior;
}
