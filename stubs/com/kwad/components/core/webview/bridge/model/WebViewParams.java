// Stand-in for the ad SDK's WebViewParams model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

public class WebViewParams extends com.kwad.components.core.webview.hybrid.model.WebViewParams {
}
