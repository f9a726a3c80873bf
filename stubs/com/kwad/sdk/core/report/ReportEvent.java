// Stand-in for the ad SDK's ReportEvent model: the fields its JSON converters and helpers use.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import com.kwad.sdk.core.scene.URLPackage;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportEvent extends BaseAdResponse {
    public int playerType;
    public long timestamp;
    public String sessionId;
    public long sequence;
    public long subSequence;
    public long actionType;
    public String payload;
    public long llsid;
    public JSONObject extParams;
    public JSONObject clientExtra;
    public long posId;
    public int contentType;
    public int realShowType;
    public long photoId;
    public long position;
    public long elapsedTime;
    public long totalTime;
    public long stayTime;
    public long playDuration;
    public long blockDuration;
    public long loadDuration;
    public long waitDuration;
    public long renderDuration;
    public long displayDuration;
    public int contentSourceType;
    public int sceneType;
    public String entryPageSource;
    public URLPackage urlPackage;
    public URLPackage referUrlPackage;
    public long targetId;
    public String extraParam;
    public JSONArray impressionList;
    public JSONArray clickList;
    public ReportEvent.ReportCounts reportCounts;
    public int playStatus;
    public int playType;
    public int closeType;
    public int adStyle;
    public int itemClickType;
    public String errorType;
    public String errorMsg;
    public int errorCode;
    public long creativeId;
    public String creativeSource;
    public JSONObject statusInfo;
    public JSONArray downloadList;
    public long downloadDuration;
    public int pageType;
    public int downloadStatus;
    public int downloadSource;
    public int installStatus;
    public JSONArray appList;
    public boolean autoPlay;
    public String eventTag;
    public int clickPosition;
    public long clickTime;
    public long responseTime;
    public int retryCount;
    public String failReason;
    public long requestTime;
    public long startTime;
    public long endTime;
    public long costTime;
    public String sceneName;
    public String templateInfo;
    public long templateId;
    public long resourceId;
    public int templateType;
    public JSONArray tagList;
    public long materialId;
    public JSONArray eventList;
    public String networkType;
    public String carrierName;
    public String deviceModel;
    public String osVersion;
    public String appVersion;
    public int networkState;
    public String packageName;
    public String channel;
    public String trace;
    public int screenOrientation;
    public int launchType;
    public String sdkVersion;
    public String pluginVersion;
    public String moduleName;
    public int moduleType;
    public long cacheSize;
    public long fileSize;
    public long launchTime;
    public String extraInfo;
    public String extraData;

    public ReportEvent() {
    }

    public ReportEvent(long actionType) {
        this.actionType = actionType;
    }

    public static class ReportCounts extends BaseAdResponse {
        public int showCount;
        public int clickCount;
    }
}
