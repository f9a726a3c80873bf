// Stand-in for the ad SDK's AdReport: here only the holder of the nested models its JSON converters use.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdReport {
    public static class AdReportInfo extends BaseAdResponse {
        public int actionType;
        public int subActionType;
        public int adStyle;
        public int contentType;
        public int itemType;
        public String itemId;
        public long photoId;
        public int pageType;
        public long posId;
        public int adnType;
        public String adnName;
        public int adnMaterialType;
        public int loadType;
        public String materialUrl;
        public int retryCount;
        public String errorMsg;
        public int errorCode;
        public int downloadSource;
        public int downloadStatus;
        public String packageName;
        public String appName;
        public int installStatus;
        public int clickType;
        public String pageName;
        public String payload;
        public int playStatus;
        public int playType;
        public long playDuration;
        public long videoDuration;
        public long costTime;
        public int renderType;
        public int renderStatus;
        public int networkType;
        public int orientation;
        public AdReport.AdReportExtra reportExtra;
        public int adNum;
        public long timestamp;
        public int cacheStatus;
        public int preloadType;
        public int trackType;
        public double price;
        public String trackUrl;
        public int adSource;
        public int bidType;
        public int adxResult;
        public int ecpmType;
        public int winStatus;
        public int lossReason;
        public int sdkType;
        public String sdkVersion;
    }

    public static class AdReportExtra extends BaseAdResponse {
    }
}
