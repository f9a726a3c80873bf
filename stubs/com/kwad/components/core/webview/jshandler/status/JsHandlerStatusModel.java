// Stand-in for the ad SDK's JsHandlerStatusModel model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.status;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class JsHandlerStatusModel extends BaseAdResponse {
    public int status;
}
