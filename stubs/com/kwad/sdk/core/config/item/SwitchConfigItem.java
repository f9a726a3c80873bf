// Stand-in for the ad SDK's SwitchConfigItem: a JSON object value.
package com.kwad.sdk.core.config.item;

public class SwitchConfigItem extends ObjectConfigItem {
}
