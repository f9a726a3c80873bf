// Stand-in for the ad SDK's ExtraDetail model: only the fields its JSON converters read and write.
package com.kwad.sdk.info.extra;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ExtraDetail extends BaseAdResponse {
}
