// Stand-in for the ad SDK's AppDeviceParams model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.device;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AppDeviceParams extends BaseAdResponse {
    public String language;
    public int sdkVersionCode;
    public String systemVersion;
    public int screenWidth;
    public int screenHeight;
    public String appVersion;
    public String appName;
    public String appId;
    public String deviceId;
    public String oaid;
    public String model;
    public String romVersion;
    public int networkType;
    public String ipAddress;
    public int orientation;
    public String timezone;
    public String ua;
    public int dpi;
    public int statusBarHeight;
    public int totalMemory;
    public int totalStorage;
}
