// Stand-in for the ad SDK's SplashSkipViewModel model: only the fields its JSON converters read and write.
package com.kwad.components.ad.splashscreen.local;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class SplashSkipViewModel extends BaseAdResponse {
    public int skipSecond;
}
