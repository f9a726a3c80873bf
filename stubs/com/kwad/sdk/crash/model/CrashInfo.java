// Stand-in for the ad SDK's CrashInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.crash.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CrashInfo extends BaseAdResponse {
    public int crashType;
    public String crashMessage;
    public int versionCode;
    public String threadName;
    public String className;
    public String version;
    public String fileName;
    public String packageName;
}
