// Stand-in for the ad SDK's RangerConfig model: only the fields its JSON converters read and write.
package com.kwad.sdk.ranger.config.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class RangerConfig extends BaseAdResponse {
    public String name;
    public String url;
    public String md5;
    public List<String> dependencies;
    public String fieldName;
    public String className;
    public List<RangerConfig> subConfigs;
}
