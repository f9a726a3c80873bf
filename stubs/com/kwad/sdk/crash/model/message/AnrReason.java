// Stand-in for the ad SDK's AnrReason model: only the fields its JSON converters read and write.
package com.kwad.sdk.crash.model.message;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AnrReason extends BaseAdResponse {
    public String mTag;
    public String mShortMsg;
    public String mLongMsg;
}
