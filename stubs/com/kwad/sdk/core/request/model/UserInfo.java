// Stand-in for the ad SDK's UserInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class UserInfo extends BaseAdResponse {
    public String userId;
    public String userName;
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
}
