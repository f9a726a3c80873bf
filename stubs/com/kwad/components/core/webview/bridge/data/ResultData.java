// Stand-in for the ad SDK's ResultData model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.data;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ResultData extends BaseAdResponse {
    public int result;
}
