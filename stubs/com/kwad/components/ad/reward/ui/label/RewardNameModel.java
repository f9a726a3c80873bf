// Stand-in for the ad SDK's RewardNameModel model: only the fields its JSON converters read and write.
package com.kwad.components.ad.reward.ui.label;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardNameModel extends BaseAdResponse {
    public String name;
}
