// Stand-in for the ad SDK's JsErrorInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsErrorInfo extends BaseAdResponse {
    public String message;
    public int errorCode;
    public String errorReason;
    public int type;
}
