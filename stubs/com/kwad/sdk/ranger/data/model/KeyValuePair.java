// Stand-in for the ad SDK's KeyValuePair model: only the fields its JSON converters read and write.
package com.kwad.sdk.ranger.data.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class KeyValuePair extends BaseAdResponse {
    public String key;
    public int value;
}
