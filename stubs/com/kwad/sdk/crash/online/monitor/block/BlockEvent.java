// Stand-in for the ad SDK's BlockEvent model: only the fields its JSON converters read and write.
package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class BlockEvent extends BaseAdResponse {
    public long blockDuration;
    public long blockTimeThreshold;
    public long blockLoopInterval;
    public long calcBlockOverhead;
    public String currentActivity;
    public String processName;
    public List<BlockEvent.StackSample> stackTraceSample;

    public static class BlockStack extends BaseAdResponse {
        public long startTime;
        public int repeatCount;
        public boolean isMainThread;
        public String stackTrace;
        public long endTime;
    }

    public static class StackSample extends BaseAdResponse {
    }
}
