// Stand-in for the ad SDK's WebViewStateInfo2 model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

public class WebViewStateInfo2 extends WebViewState {
}
