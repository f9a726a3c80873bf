// Stand-in for the ad SDK's AdStatusInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdStatusInfo extends BaseAdResponse {
}
