// Stand-in for the ad SDK's RewardRecordModel model: only the fields its JSON converters read and write.
package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardRecordModel extends BaseAdResponse {
    public long time;
    public int count;
}
