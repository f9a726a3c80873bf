// Stand-in for the ad SDK's ThreadConfig model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.threads;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ThreadConfig extends BaseAdResponse {
    public int corePoolSize;
    public int maxPoolSize;
    public long interval;
}
