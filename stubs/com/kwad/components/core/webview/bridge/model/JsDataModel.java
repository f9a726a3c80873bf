// Stand-in for the ad SDK's JsDataModel model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

import com.kwad.components.core.webview.bridge.data.DataMessage;

public class JsDataModel extends DataMessage {
}
