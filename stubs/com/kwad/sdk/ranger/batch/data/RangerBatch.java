// Stand-in for the ad SDK's RangerBatch model: only the fields its JSON converters read and write.
package com.kwad.sdk.ranger.batch.data;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class RangerBatch extends BaseAdResponse {
    public int total;
    public List<RangerPair> pairs;
}
