// Stand-in for the ad SDK's AdDurationArgs model: only the fields its JSON converters read and write.
package com.kwad.sdk.ad.frequency.record;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdDurationArgs extends BaseAdResponse {
    public long duration;
    public int count;
}
