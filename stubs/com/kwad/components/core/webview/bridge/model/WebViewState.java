// Stand-in for the ad SDK's WebViewState model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

import com.kwad.components.core.webview.page.model.WebViewPageState;

public class WebViewState extends WebViewPageState {
    public int pageState;
    public boolean enabled;
    public int type;
    public boolean isVisible;
}
