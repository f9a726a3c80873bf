// Stand-in for the ad SDK's AdBaseInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdBaseInfo extends BaseAdResponse {
    public long posId;
    public int sourceType;
    public boolean hasLandingPage;
    public long expireTime;
    public int requestCount;
    public int exposeCount;
}
