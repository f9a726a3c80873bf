// Stand-in for the ad SDK's SdkInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.items.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class SdkInfo extends BaseAdResponse {
    public String sdkVersion;
    public long primaryValue;
    public long secondaryValue;
    public long tertiaryValue;
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
}
