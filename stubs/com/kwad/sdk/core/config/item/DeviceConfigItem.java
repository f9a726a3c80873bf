// Stand-in for the ad SDK's DeviceConfigItem: here only the holder of the nested models its JSON converters use.
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class DeviceConfigItem {
    public static class IntPairConfig extends BaseAdResponse {
        public int firstValue;
        public int secondValue;
    }
}
