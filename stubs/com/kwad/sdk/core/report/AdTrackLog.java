// Stand-in for the ad SDK's AdTrackLog model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdTrackLog extends BaseAdResponse {
    public String templateId;
    public String sceneId;
    public int preLandingPageSwitch;
    public int preLandingPageShowType;
    public int adLiveSwitch;
    public int adTkLiveSwitch;
    public int adLiveComponentReady;
    public int serverCheckSwitch;
    public int rewardAdvanceSwitch;
    public int rewardSkipShowTime;
    public int isPlugin;
    public String apiSdkVersion;
    public int rewardDetailStatusBarHeight;
    public int rewardDetailCallPositionY;
    public int screenOrientation;
}
