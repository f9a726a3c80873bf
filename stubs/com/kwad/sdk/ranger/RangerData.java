// Stand-in for the ad SDK's RangerData model: only the fields its JSON converters read and write.
package com.kwad.sdk.ranger;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import com.kwad.sdk.ranger.config.RangerConfig;
import java.util.List;

public class RangerData extends BaseAdResponse {
    public long timestamp;
    public List<String> urls;
    public List<RangerData.Response> responses;
    public long expireTime;
    public double ratio;
    public List<RangerConfig> configs;

    public static class Response extends BaseAdResponse {
    }
}
