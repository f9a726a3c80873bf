// Stand-in for the ad SDK's FeedSlideConf model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class FeedSlideConf extends BaseAdResponse {
}
