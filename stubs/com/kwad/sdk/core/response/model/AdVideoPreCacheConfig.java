// Stand-in for the ad SDK's AdVideoPreCacheConfig model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdVideoPreCacheConfig extends BaseAdResponse {
    public int adVideoPreCacheSize;
    public boolean continueLoadingAll;
}
