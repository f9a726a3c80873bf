// Stand-in for the ad SDK's SplashExtraDataImpl model: only the fields its JSON converters read and write.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class SplashExtraDataImpl extends BaseAdResponse {
}
