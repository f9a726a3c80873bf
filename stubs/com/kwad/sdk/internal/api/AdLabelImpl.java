// Stand-in for the ad SDK's AdLabelImpl model: only the fields its JSON converters read and write.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdLabelImpl extends BaseAdResponse {
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
    public String prevTitle;
    public String postTitle;
    public String historyTitle;
    public String channel;
    public long cpmBidFloor;
}
