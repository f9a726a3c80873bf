// Stand-in for the ad SDK's RequestParams model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RequestParams extends BaseAdResponse {
    public String firstText;
    public String secondText;
    public int firstNumber;
    public int secondNumber;
}
