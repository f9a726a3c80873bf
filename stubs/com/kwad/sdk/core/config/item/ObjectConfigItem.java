// Stand-in for the ad SDK's ObjectConfigItem: here only the holder of the nested models its JSON converters use.
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ObjectConfigItem {
    public static class StringPairConfig extends BaseAdResponse {
        public String firstValue;
        public String secondValue;
    }
}
