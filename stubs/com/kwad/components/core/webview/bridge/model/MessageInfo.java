// Stand-in for the ad SDK's MessageInfo model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

public class MessageInfo extends MessageData {
}
