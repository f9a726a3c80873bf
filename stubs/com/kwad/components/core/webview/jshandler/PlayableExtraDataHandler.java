// Stand-in for the ad SDK's PlayableExtraDataHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.playable.PlayableJsParams;

public class PlayableExtraDataHandler {
    public static class PlayableExtraData extends PlayableJsParams {
    }
}
