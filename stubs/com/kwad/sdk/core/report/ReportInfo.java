// Stand-in for the ad SDK's ReportInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ReportInfo extends BaseAdResponse {
    public String reportUrl;
}
