// Stand-in for the ad SDK's WebViewJsBridge: here only the holder of the nested models its JSON converters use.
package com.kwad.sdk.core.webview.jsbridge;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewJsBridge {
    public static class AppInfoParams extends BaseAdResponse {
        public String sdkVersion;
        public int sdkVersionCode;
        public String packageName;
        public String manufacturer;
        public int screenWidth;
        public int screenHeight;
        public String appVersion;
        public String appName;
        public String appId;
        public String deviceId;
        public String oaid;
        public String androidId;
        public String brand;
        public String osVersion;
        public String model;
        public String language;
        public int networkType;
        public String networkName;
        public int orientation;
        public String mac;
        public String country;
        public String timezone;
        public boolean isRooted;
        public int batteryLevel;
        public int totalMemory;
        public String cpuAbi;
        public String kernelVersion;
        public String userAgent;
        public String webViewVersion;
        public int diskSize;
        public int freeDiskSize;
        public String extraInfo;
    }
}
