// Stand-in for the ad SDK's RangerConfig: here only the holder of the nested models its JSON converters use.
package com.kwad.sdk.ranger;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RangerConfig {
    public static class ConfigPair extends BaseAdResponse {
        public String text1;
        public String text2;
    }
}
