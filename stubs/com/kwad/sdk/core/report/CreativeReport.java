// Stand-in for the ad SDK's CreativeReport model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class CreativeReport extends BaseAdResponse {
    public long llsid;
    public long creativeId;
    public int score;
    public int scoreType;
    public String source;
}
