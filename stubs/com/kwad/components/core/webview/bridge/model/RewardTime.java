// Stand-in for the ad SDK's RewardTime model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.bridge.model;

public class RewardTime extends JsRewardPayload {
}
