// Stand-in for the ad SDK's AppInfoHandlerArgs model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.appstatus;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AppInfoHandlerArgs extends BaseAdResponse {
    public String appName;
    public String packageName;
}
