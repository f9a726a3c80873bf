// Stand-in for the ad SDK's VideoMonitor: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.video.monitor;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class VideoMonitor {
    public static class MonitorResult extends BaseAdResponse {
        public int code;
        public String msg;
        public String videoUrl;
        public long llsid;
        public long creativeId;
        public long photoId;
        public String extraInfo;
    }
}
