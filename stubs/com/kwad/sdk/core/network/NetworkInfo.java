// Stand-in for the ad SDK's NetworkInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class NetworkInfo extends BaseAdResponse {
    public String url;
    public String host;
    public int httpCode;
    public String extraText;
    public int extraCode;
    public String extraValue;
}
