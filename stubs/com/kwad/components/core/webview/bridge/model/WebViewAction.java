// Stand-in for the ad SDK's WebViewAction model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebViewAction extends BaseAdResponse {
    public String text1;
    public int actionType;
    public int number;
    public String text2;
}
