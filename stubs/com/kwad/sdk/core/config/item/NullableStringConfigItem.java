// Stand-in for the ad SDK's NullableStringConfigItem: a string value that may be null. The third
// argument of the SDK's constructor has no use here.
package com.kwad.sdk.core.config.item;

public class NullableStringConfigItem extends StringConfigItem {
    public NullableStringConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }

    public NullableStringConfigItem(String key, String defaultValue, boolean unused) {
        super(key, defaultValue);
    }
}
