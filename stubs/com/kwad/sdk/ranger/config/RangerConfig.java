// Stand-in for the ad SDK's RangerConfig model: only the fields its JSON converters read and write.
package com.kwad.sdk.ranger.config;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RangerConfig extends BaseAdResponse {
}
