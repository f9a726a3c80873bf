// Stand-in for the ad SDK's TemplateData model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class TemplateData extends BaseAdResponse {
    public String templateId;
}
