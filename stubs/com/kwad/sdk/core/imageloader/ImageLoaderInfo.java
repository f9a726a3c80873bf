// Stand-in for the ad SDK's ImageLoaderInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.imageloader;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ImageLoaderInfo extends BaseAdResponse {
    public int totalCount;
    public int failedCount;
    public int successCount;
    public double duration;
}
