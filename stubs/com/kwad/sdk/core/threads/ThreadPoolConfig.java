// Stand-in for the ad SDK's ThreadPoolConfig model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.threads;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ThreadPoolConfig extends BaseAdResponse {
}
