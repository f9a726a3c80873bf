// Stand-in for the ad SDK's ReportResult model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.report.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ReportResult extends BaseAdResponse {
    public int code;
    public String msg;
}
