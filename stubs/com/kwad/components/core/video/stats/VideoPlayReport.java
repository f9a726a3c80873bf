// Stand-in for the ad SDK's VideoPlayReport: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.video.stats;

import com.kwad.components.core.video.monitor.VideoMonitor;

public class VideoPlayReport {
    public static class VideoPlayInfo extends com.kwad.components.core.video.report.model.VideoPlayInfo {
    }

    public static class VideoResult extends VideoMonitor.MonitorResult {
    }
}
