// Stand-in for the ad SDK's RewardStats model: only the fields its JSON converters read and write.
package com.kwad.components.ad.reward.stats;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardStats extends BaseAdResponse {
    public long time;
    public int count;
}
