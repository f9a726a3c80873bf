// Stand-in for the ad SDK's RewardText model: only the fields its JSON converters read and write.
package com.kwad.components.ad.reward.content.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardText extends BaseAdResponse {
    public String text;
}
