// Stand-in for the ad SDK's RewardInfo model: only the fields its JSON converters read and write.
package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardInfo extends BaseAdResponse {
    public int primaryValue;
    public int secondaryValue;
}
