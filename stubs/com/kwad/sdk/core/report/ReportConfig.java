// Stand-in for the ad SDK's ReportConfig: here only the holder of the nested models its JSON converters use.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class ReportConfig {
    // The report info of AdReport under the name the web view client uses.
    public static class AdReportInfo extends AdReport.AdReportInfo {
    }

    public static class AdReportExtra extends BaseAdResponse {
        public String templateId;
        public String pageSource;
        public int showCount;
        public int clickCount;
        public int closeCount;
        public int downloadCount;
        public int landingCount;
    }
}
