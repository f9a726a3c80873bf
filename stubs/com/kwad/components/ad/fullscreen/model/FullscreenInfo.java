// Stand-in for the ad SDK's FullscreenInfo model: only the fields its JSON converters read and write.
package com.kwad.components.ad.fullscreen.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class FullscreenInfo extends BaseAdResponse {
    public long fullscreenDuration;
    public int fullscreenCount;
}
