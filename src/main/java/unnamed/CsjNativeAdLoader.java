/*
 * Loads a single native ad from the ad SDK for one position and wraps it for the rest of the ad
 * flow. loadAd and getBiddingToken3 both use buildAdSlot to describe the request. The loaded ad is
 * kept in nativeAd, which showAd, release and getBidExtra read, so they depend on a successful
 * load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * @Deprecated 穿山甲原生广告加载（已弃用）
 */
@Deprecated
public class CsjNativeAdLoader extends BaseCsjLoader {

    public TTNativeAd nativeAd;

    public CsjNativeAdLoader(Context context, AdContext adContext, PositionConfigBean.PositionConfigItem adPositionConfig,
                             AdListener adListener, AdRequestConfig requestConfig, String bidKey) {
        super(context, adContext, adPositionConfig, adListener, requestConfig, bidKey);
    }

    /**
     * When a bid markup string is present, it is attached with withBid. applyAdSlotConfig runs
     * after these preset values.
     */
    public final AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyAdSlotConfig(builder);
        return builder.build();
    }

    @Override
    public void loadAd() {
        getAdNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                markLoadFailed();
                notifyLoadFailed(code + "-" + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list counts as a failure and is reported through the same pair
                // of calls as an SDK error.
                if (ads == null || ads.isEmpty()) {
                    markLoadFailed();
                    notifyLoadFailed("加载广告数据为null");
                } else {
                    // 此处展示的广告只有一条
                    nativeAd = ads.get(0);
                    handleMediaExtraInfo(nativeAd.getMediaExtraInfo());
                    nativeAdData = new com.yao.guang.adsource.csjsource.CsjNativeAdData(nativeAd, adListener,
                            CsjNativeAdLoader.this);
                    Logger.info(logTag, "CSJLoader onNativeAdLoad");
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        showNativeAd(activity);
    }

    @Override
    public void release() {
        // The SDK ad is destroyed before the base class releases its own state.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.release();
    }

    @Override
    public Object getBidExtra() throws Throwable {
        // Reads private members by reflection (field bh, then field h, then method ar) and casts
        // the result to JSONObject. Any missing member or wrong type throws out of this method.
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(nativeAd)
                .field("bh").get()).field("h").get()).method("ar").get();
    }

    @Override
    public String getBiddingToken3() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }
}
