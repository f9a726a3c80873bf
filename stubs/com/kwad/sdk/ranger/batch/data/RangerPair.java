// Stand-in for the ad SDK's RangerPair model: only the fields its JSON converters read and write.
package com.kwad.sdk.ranger.batch.data;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RangerPair extends BaseAdResponse {
}
