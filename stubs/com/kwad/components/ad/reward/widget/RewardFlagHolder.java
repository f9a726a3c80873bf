// Stand-in for the ad SDK's RewardFlagHolder: here only the holder of the nested models its JSON converters use.
package com.kwad.components.ad.reward.widget;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardFlagHolder {
    public static class RewardFlag extends BaseAdResponse {
        public boolean value;
    }
}
