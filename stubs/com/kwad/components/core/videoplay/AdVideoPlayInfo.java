// Stand-in for the ad SDK's AdVideoPlayInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.videoplay;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdVideoPlayInfo extends BaseAdResponse {
    public int type;
    public long timestamp;
}
