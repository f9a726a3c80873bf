// Stand-in for the ad SDK's LiveWatchingHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

public class LiveWatchingHandler {
    public static class LiveWatchingStatus extends LiveStatusHandler.LiveWatchingStatus {
    }
}
