// Stand-in for the ad SDK's WebViewStateInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

public class WebViewStateInfo extends WebViewState {
}
