// Stand-in for the ad SDK's PageStyleInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.page.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class PageStyleInfo extends BaseAdResponse {
    public int adStyle;
    public int pageStyle;
}
