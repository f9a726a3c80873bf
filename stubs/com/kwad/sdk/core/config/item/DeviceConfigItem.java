// Stand-in for the ad SDK's DeviceConfigItem: a JSON object value.
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class DeviceConfigItem extends ObjectConfigItem {
    public DeviceConfigItem(String key) {
        super(key);
    }

    public static class IntPairConfig extends BaseAdResponse {
        public int firstValue;
        public int secondValue;
    }
}
