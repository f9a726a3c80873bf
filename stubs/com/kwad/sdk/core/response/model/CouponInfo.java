// Stand-in for the ad SDK's CouponInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CouponInfo extends BaseAdResponse {
}
