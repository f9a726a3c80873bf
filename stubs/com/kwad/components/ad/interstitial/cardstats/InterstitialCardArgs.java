// Stand-in for the ad SDK's InterstitialCardArgs model: only the fields its JSON converters read and write.
package com.kwad.components.ad.interstitial.cardstats;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class InterstitialCardArgs extends BaseAdResponse {
    public long showTime;
    public int showCount;
}
