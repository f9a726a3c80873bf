// Stand-in for the ad SDK's RewardFlagData model: only the fields its JSON converters read and write.
package com.kwad.components.ad.reward.bridge.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardFlagData extends BaseAdResponse {
    public boolean rewardEnabled;
}
