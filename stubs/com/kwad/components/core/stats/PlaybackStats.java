// Stand-in for the ad SDK's PlaybackStats model: only the fields its JSON converters read and write.
package com.kwad.components.core.stats;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class PlaybackStats extends BaseAdResponse {
    public int count;
    public long durationMs;
    public long lastPlayTime;
}
