// Stand-in for the ad SDK's WebViewInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.base;

public class WebViewInfo extends com.kwad.components.core.webview.model.WebViewInfo {
}
