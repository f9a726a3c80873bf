// Stand-in for the ad SDK's WebCardRegisterLiveShopListener: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebCardRegisterLiveShopListener {
    public static class AdLiveItemShopInfo extends BaseAdResponse {
        public int status;
        public String title;
        public String url;
        public String price;
    }
}
