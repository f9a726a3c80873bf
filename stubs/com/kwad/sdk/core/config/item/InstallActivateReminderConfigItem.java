// Stand-in for the ad SDK's InstallActivateReminderConfigItem: here only the holder of the nested models its JSON converters use.
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class InstallActivateReminderConfigItem {
    public static class InstallActivateReminderConfig extends BaseAdResponse {
        public int noticeTotalCount;
        public int perAppNoticeCount;
        public int noticeAppearTime;
        public int noticeContinueTime;
    }
}
