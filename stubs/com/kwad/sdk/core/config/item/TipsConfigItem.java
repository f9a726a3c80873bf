// Stand-in for the ad SDK's TipsConfigItem: a JSON object value.
package com.kwad.sdk.core.config.item;

public class TipsConfigItem extends ObjectConfigItem {
}
