// Stand-in for the ad SDK's PlayableJsParams model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.jshandler.playable;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class PlayableJsParams extends BaseAdResponse {
    public String playableExtraData;
}
