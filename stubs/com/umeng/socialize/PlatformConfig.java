// Stand-in for Umeng share (com.umeng.socialize.PlatformConfig): no platform has an app id configured here.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {
    public static class Platform {
        public String appid;
    }

    public static Platform getPlatform(SHARE_MEDIA platform) {
        return new Platform();
    }
}
