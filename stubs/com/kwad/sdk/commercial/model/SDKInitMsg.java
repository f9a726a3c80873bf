// Stand-in for the ad SDK's SDKInitMsg model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class SDKInitMsg extends BaseAdResponse {
}
