// Stand-in for the ad SDK's AdImageItemInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.media.image.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdImageItemInfo extends BaseAdResponse {
    public String url;
    public String md5;
}
