// Stand-in for the ad SDK's RangerConfigInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.ranger.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RangerConfigInfo extends BaseAdResponse {
    public String title;
    public String subtitle;
    public boolean enabled;
    public String url;
    public RangerConfigInfo.RangerConfigItem configItem;
    public RangerConfigInfo config;

    public static class RangerConfigItem extends BaseAdResponse {
    }
}
