// Stand-in for the ad SDK's JsAppInfoHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsAppInfoHandler {
    public static class JsAppInfo extends BaseAdResponse {
        public String appName;
        public String packageName;
        public String version;
        public int versionCode;
        public long installTime;
        public String signature;
        public String url;
        public String icon;
        public String description;
    }

    public static class JsNumericStatusInfo extends BaseAdResponse {
        public double value;
        public int status;
    }
}
