// Stand-in for the ad SDK's DataMessage model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.data;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class DataMessage extends BaseAdResponse {
    public String data;
}
