// Stand-in for the ad SDK's AdBid model: only the fields its JSON converters read and write.
package com.kwad.components.ad.adbit;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdBid extends BaseAdResponse {
    public long creativeId;
    public long ecpm;
    public int bidEcpm;
    public String winNoticeUrl;
    public String materialId;
}
