// Stand-in for the ad SDK's ViewPosition model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.webview.bridge.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ViewPosition extends BaseAdResponse {
}
