// Stand-in for the ad SDK's ActivityInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.contentalliance.coupon.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ActivityInfo extends BaseAdResponse {
    public int actTypeId;
    public int sceneTypeId;
}
