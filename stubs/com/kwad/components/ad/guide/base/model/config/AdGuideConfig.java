// Stand-in for the ad SDK's AdGuideConfig model: only the fields its JSON converters read and write.
package com.kwad.components.ad.guide.base.model.config;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdGuideConfig extends BaseAdResponse {
    public int guideType;
    public int guideStyle;
}
