// Stand-in for the ad SDK's PackageInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class PackageInfo extends BaseAdResponse {
    public String packageName;
}
