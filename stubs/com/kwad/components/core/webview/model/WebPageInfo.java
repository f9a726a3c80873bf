// Stand-in for the ad SDK's WebPageInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebPageInfo extends BaseAdResponse {
    public String url;
    public String title;
    public String params;
}
