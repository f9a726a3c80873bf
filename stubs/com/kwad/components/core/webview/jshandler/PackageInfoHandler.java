// Stand-in for the ad SDK's PackageInfoHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class PackageInfoHandler {
    public static class PackageInfo2 extends BaseAdResponse {
        public String packageName;
    }

    public static class PackageInfo extends PackageInfoHandler.PackageInfo2 {
    }
}
