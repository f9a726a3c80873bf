// Stand-in for the ad SDK's ViewStateInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.action.viewstate;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ViewStateInfo extends BaseAdResponse {
    public int state;
}
