// Stand-in for the ad SDK's KGeoInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.kgeo;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class KGeoInfo extends BaseAdResponse {
    public double latitude;
    public double longitude;
    public int range;
    public int rate;
}
