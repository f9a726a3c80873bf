// Stand-in for the ad SDK's CommercialDetail model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CommercialDetail extends BaseAdResponse {
    public String detail;
}
