// Stand-in for the ad SDK's CommercialEventInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.event;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CommercialEventInfo extends BaseAdResponse {
    public int status;
    public String url;
    public String extra;
    public String downloadId;
    public String logId;
    public String logExtra;
    public long timestamp;
    public long downloadTime;
    public long duration;
    public int retryCount;
    public int errorCode;
}
