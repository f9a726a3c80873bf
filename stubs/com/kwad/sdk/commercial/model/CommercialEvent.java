// Stand-in for the ad SDK's CommercialEvent model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CommercialEvent extends BaseAdResponse {
    public String eventName;
    public String eventValue;
}
