// Stand-in for the ad SDK's FeedPageInfo: here only the holder of the nested models its JSON converters use.
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class FeedPageInfo {
    public static class MaterialInfo extends BaseAdResponse {
        public int materialType;
        public String materialUrl;
        public long creativeId;
    }
}
