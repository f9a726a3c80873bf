// Stand-in for the ad SDK's ExtraInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.info.extra;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ExtraInfo extends BaseAdResponse {
}
