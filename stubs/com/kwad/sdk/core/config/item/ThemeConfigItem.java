// Stand-in for the ad SDK's ThemeConfigItem: a JSON object value.
package com.kwad.sdk.core.config.item;

public class ThemeConfigItem extends ObjectConfigItem {
}
