// Stand-in for the ad SDK's WebViewStateData2 model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

public class WebViewStateData2 extends WebViewState {
}
