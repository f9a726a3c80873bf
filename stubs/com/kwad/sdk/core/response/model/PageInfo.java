// Stand-in for the ad SDK's PageInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class PageInfo extends BaseAdResponse {
    public int pageType;
}
