// Stand-in for the ad SDK's InterstitialActivateArgs model: only the fields its JSON converters read and write.
package com.kwad.components.ad.interstitial.frequency;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class InterstitialActivateArgs extends BaseAdResponse {
    public long duration;
    public int count;
}
