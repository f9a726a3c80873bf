// Stand-in for the ad SDK's AppLink model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.base.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AppLink extends BaseAdResponse {
}
