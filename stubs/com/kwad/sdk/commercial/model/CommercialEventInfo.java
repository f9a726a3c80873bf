// Stand-in for the ad SDK's CommercialEventInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CommercialEventInfo extends BaseAdResponse {
    public int status;
    public String message;
    public int code;
}
