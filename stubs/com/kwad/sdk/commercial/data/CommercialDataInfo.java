// Stand-in for the ad SDK's CommercialDataInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.data;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CommercialDataInfo extends BaseAdResponse {
    public String dataKey;
    public String dataValue;
}
