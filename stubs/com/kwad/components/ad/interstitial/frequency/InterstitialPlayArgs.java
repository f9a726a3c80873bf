// Stand-in for the ad SDK's InterstitialPlayArgs model: only the fields its JSON converters read and write.
package com.kwad.components.ad.interstitial.frequency;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class InterstitialPlayArgs extends BaseAdResponse {
    public long duration;
    public int startCount;
    public int endCount;
}
