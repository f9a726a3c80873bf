// Stand-in for the ad SDK's CrashMonitorDetail model: only the fields its JSON converters read and write.
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class CrashMonitorDetail extends BaseAdResponse {
    public List<String> activityStacks;
    public List<String> fragmentStacks;
    public List<String> processStacks;
    public List<String> threadStacks;
    public List<CrashMonitorItem> items;
    public int minCount;
    public int maxCount;
    public double ratio;
    public int version;
}
