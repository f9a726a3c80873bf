// Stand-in for the ad SDK's WebPageDetail model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.page.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebPageDetail extends BaseAdResponse {
    public String url;
    public String title;
    public boolean offline;
}
