// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk.TTNativeAd): a native ad; never loaded here.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTNativeAd {
    Map<String, Object> getMediaExtraInfo();

    void destroy();
}
