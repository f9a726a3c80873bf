// Stand-in for the ad SDK's RewardCheckMonitorInfo model: only the fields its JSON converters read and write.
package com.kwad.components.ad.reward.check;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardCheckMonitorInfo extends BaseAdResponse {
    public int checkType;
    public int requestStatus;
    public int code;
    public long creativeId;
    public long dataLoadInterval;
    public long posId;
    public int enviType;
}
