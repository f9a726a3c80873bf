// Stand-in for the ad SDK's CommercialInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CommercialInfo extends BaseAdResponse {
    public long creativeId;
    public long llsid;
    public long posId;
    public String templateId;
    public String templateVersion;
    public int errorCode;
    public String errorMsg;
}
