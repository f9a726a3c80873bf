// Stand-in for the ad SDK's NativeAdExtraDataImpl model: only the fields its JSON converters read and write.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class NativeAdExtraDataImpl extends BaseAdResponse {
    public boolean enableShake;
    public int showLiveStatus;
    public int showLiveStyle;
}
