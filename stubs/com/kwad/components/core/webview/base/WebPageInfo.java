// Stand-in for the ad SDK's WebPageInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.base;

public class WebPageInfo extends com.kwad.components.core.webview.model.WebPageInfo {
}
