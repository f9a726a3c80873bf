// Stand-in for the ad SDK's CommercialLog model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CommercialLog extends BaseAdResponse {
    public int status;
    public int code;
    public String message;
    public String extra;
    public int type;
}
