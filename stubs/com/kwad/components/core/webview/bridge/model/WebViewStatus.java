// Stand-in for the ad SDK's WebViewStatus model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

public class WebViewStatus extends WebViewStatusInfo {
}
