// Stand-in for the ad SDK's DownloadConfigItem: a JSON object value.
package com.kwad.sdk.core.config.item;

public class DownloadConfigItem extends ObjectConfigItem {
}
