// Stand-in for the ad SDK's SceneImpl model: the fields its JSON converters and helpers use.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import com.kwad.sdk.core.scene.URLPackage;

public class SceneImpl extends BaseAdResponse {
    public URLPackage urlPackage;
    public long posId;
    public long entryScene;
    public int adNum;
    public int action;
    public int width;
    public int height;
    public int adStyle;
    public int screenOrientation;
    public AdLabelImpl mKsAdLabel;
    public SplashExtraDataImpl splashExtraData;
    public NativeAdExtraDataImpl nativeAdExtraData;
    public String promoteId;
    public String comment;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public String backUrl;
    public String bidResponse;
    public String bidResponseV2;

    public int getAdStyle() {
        return adStyle;
    }
}
