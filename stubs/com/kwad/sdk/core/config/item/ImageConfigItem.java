// Stand-in for the ad SDK's ImageConfigItem: a JSON object value.
package com.kwad.sdk.core.config.item;

public class ImageConfigItem extends ObjectConfigItem {
}
