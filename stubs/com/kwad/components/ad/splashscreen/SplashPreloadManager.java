// Stand-in for the ad SDK's SplashPreloadManager: here only the holder of the nested models its JSON converters use.
package com.kwad.components.ad.splashscreen;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class SplashPreloadManager {
    public static class PreLoadItem extends BaseAdResponse {
        public long cacheTime;
        public long expiredTime;
        public String preloadId;
    }
}
