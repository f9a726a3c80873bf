// Stand-in for the ad SDK's LiveStatusHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.live.JsLiveStatusPayload;
import com.kwad.sdk.core.response.base.BaseAdResponse;

public class LiveStatusHandler {
    public static class LiveWatchingStatus extends BaseAdResponse {
        public int status;
        public long totalWatchingDuration;
        public int watchingUserCount;
        public String displayWatchingUserCount;
        public long liveDuration;
        public int likeUserCount;
        public String displayLikeUserCount;
    }

    public static class LiveStatus extends JsLiveStatusPayload {
    }
}
