// Stand-in for the ad SDK's RewardText: here only the holder of the nested models its JSON converters use.
package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardText {
    public static class Info extends BaseAdResponse {
        public String firstText;
        public String secondText;
        public String thirdText;
    }
}
