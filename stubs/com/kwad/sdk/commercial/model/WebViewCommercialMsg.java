// Stand-in for the ad SDK's WebViewCommercialMsg model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import org.json.JSONObject;

public class WebViewCommercialMsg extends BaseAdResponse {
    public String category;
    public String tag;
    public String primaryKey;
    public JSONObject msg;
    public JSONObject extraParam;
    public String eventId;
    public double rate;
    public String suffixRatio;
}
