// Stand-in for the ad SDK's AdRequestInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdRequestInfo extends BaseAdResponse {
}
