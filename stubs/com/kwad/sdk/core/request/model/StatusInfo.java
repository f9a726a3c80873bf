// Stand-in for the ad SDK's StatusInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class StatusInfo extends BaseAdResponse {
    public int status;
    public int version;
    public StatusInfo.SplashAdInfo splashAdInfo;
    public StatusInfo.NativeAdRequestInfo nativeAdRequestInfo;
    public List<AdRequestItem> adRequestItems;

    public static class NativeAdRequestInfo extends BaseAdResponse {
        public StatusInfo.NativeAdStyleControl nativeAdStyleControl;
    }

    public static class NativeAdStyleControl extends BaseAdResponse {
        public boolean enableShake;
    }

    public static class SplashStyleControl extends BaseAdResponse {
        public boolean disableShake;
        public boolean disableRotate;
        public boolean disableSlide;
    }

    public static class SplashAdInfo extends BaseAdResponse {
    }
}
