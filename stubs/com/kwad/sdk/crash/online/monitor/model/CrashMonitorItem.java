// Stand-in for the ad SDK's CrashMonitorItem model: only the fields its JSON converters read and write.
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CrashMonitorItem extends BaseAdResponse {
}
