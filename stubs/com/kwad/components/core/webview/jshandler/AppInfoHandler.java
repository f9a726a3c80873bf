// Stand-in for the ad SDK's AppInfoHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AppInfoHandler {
    public static class AppInfo extends BaseAdResponse {
        public int type;
        public String appName;
        public String packageName;
        public String version;
        public int versionCode;
        public int appSize;
        public String md5;
        public String url;
        public String appLink;
        public String icon;
        public String description;
        public String appId;
        public String marketUri;
        public boolean autoDownload;
        public boolean autoInstall;
        public boolean autoOpen;
    }

    public static class AppInfoData extends AppInfoHandler.AppInfo {
    }
}
