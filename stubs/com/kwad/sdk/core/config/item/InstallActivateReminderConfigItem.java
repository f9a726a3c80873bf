// Stand-in for the ad SDK's InstallActivateReminderConfigItem: a JSON object value.
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class InstallActivateReminderConfigItem extends ObjectConfigItem {
    public static class InstallActivateReminderConfig extends BaseAdResponse {
        public int noticeTotalCount;
        public int perAppNoticeCount;
        public int noticeAppearTime;
        public int noticeContinueTime;
    }
}
