// Stand-in for the ad SDK's KeyValueHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class KeyValueHandler {
    public static class KeyValue extends BaseAdResponse {
        public String key;
        public String value;
    }
}
