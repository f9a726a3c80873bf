// Stand-in for the ad SDK's WebPageDetail model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

public class WebPageDetail extends com.kwad.components.core.webview.page.model.WebPageDetail {
}
