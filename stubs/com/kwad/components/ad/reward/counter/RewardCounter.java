// Stand-in for the ad SDK's RewardCounter model: only the fields its JSON converters read and write.
package com.kwad.components.ad.reward.counter;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardCounter extends BaseAdResponse {
    public long time;
    public int counter;
}
