// Stand-in for the yao.guang ad SDK (com.yao.guang.adsource.csjsource.CsjNativeAdData): the data of a loaded CSJ
// native ad; no native ad loads here (see com.bytedance.sdk.openadsdk.TTAdNative), so it is never filled.
package com.yao.guang.adsource.csjsource;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public class CsjNativeAdData {
    public CsjNativeAdData(TTNativeAd nativeAd, Object adListener, Object loader) {
    }
}
