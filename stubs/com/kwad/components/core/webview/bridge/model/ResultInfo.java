// Stand-in for the ad SDK's ResultInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

import com.kwad.components.core.webview.bridge.data.ResultData;

public class ResultInfo extends ResultData {
}
