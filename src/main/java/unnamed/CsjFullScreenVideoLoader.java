/*
 * Loads and shows one full-screen video ad through the TTAdNative client supplied by
 * CsjBaseAdLoader. loadAd requests an ad for the slot from getAdSlot. On success it stores the ad,
 * attaches download and interaction listeners, then signals onAdLoaded. On failure it runs
 * handleLoadFailure and reportLoadFailure. show does something only after a successful load has
 * set videoAd. The interaction callbacks forward show, click, close, completion and skip events to
 * the shared adListener, and shows and completions also go to AdPlaybackTracker. The class also
 * supplies a bidding token and reflected extra data for bidding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class CsjFullScreenVideoLoader extends CsjBaseAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs, and show does nothing while it is null.
     */
    public TTFullScreenVideoAd videoAd;
    /**
     * Kept so that show can reattach the same listener right before display.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public CsjFullScreenVideoLoader(Context context, AdContext adContext, PositionConfigBean.PositionConfigItem position, AdListener listener, AdRequestConfig adRequestConfig, String adId) {
        super(context, adContext, position, listener, adRequestConfig, adId);
    }

    @Override
    public void loadAd() {
        TTAdNative mTTAdNative = getAdNative();
        mTTAdNative.loadFullScreenVideoAd(getAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.error(logTag, toString() + " CSJLoader onError,sceneAdId:" + sceneAdId + ",position:" + positionId + ",code: " + i + ", message: " + s);
                // Failure state is handled first, then reported. The reason string joins code and
                // message with a dash, so code 5 with message "timeout" is reported as
                // "5-timeout".
                handleLoadFailure();
                reportLoadFailure(i + "-" + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.info(logTag, toString() + " CSJLoader onFullScreenVideoAdLoad sceneAdId:" + sceneAdId + ",position:" + positionId);
                // Must be assigned before the lines below, which all read videoAd.
                videoAd = ad;
                //辅助信息回传
                handleMediaExtraInfo(videoAd.getMediaExtraInfo());
                videoAd.setDownloadListener(new CsjDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.info(logTag, "CSJLoader onAdShow sceneAdId:" + sceneAdId + ",position:" + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The request id comes from Reporter when one is set; with no Reporter, an
                        // empty string is recorded.
                        AdPlaybackTracker.getInstance(application).recordShow(Reporter != null ? Reporter.getRequestId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.info(logTag, "CSJLoader onAdVideoBarClick");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Logger.info(logTag, "CSJLoader onAdClose");
                        if (adListener != null) {
                            // Both close callbacks fire back to back, with onAdClosing first.
                            adListener.onAdClosing();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.info(logTag, "CSJLoader onVideoComplete");
                        if (adListener != null) {
                            adListener.onVideoFinish();

                        }
                        // Completion is recorded with the tracker even when no adListener is set.
                        AdPlaybackTracker.getInstance(application).recordComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.info(logTag, "CSJLoader onSkippedVideo");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after both listeners are attached, so a caller that shows
                // at once receives every interaction callback.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
                Logger.info(logTag, toString() + " CSJLoader onFullScreenVideoCached");
            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (videoAd != null && activity != null) {
            // Reattaching puts the load-time listener back on the ad before each display.
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            videoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public String getBiddingToken2() {
        // The token is built from the same ad slot that loadAd uses; true and 8 are passed to the
        // SDK exactly as given.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 8);
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        Object ad = videoAd;
        // Walks members of the SDK ad object by name: field bh, then field h on that result, then
        // method ar, whose JSONObject is returned. If a member is absent or null, the failure
        // propagates to the caller through the throws Throwable clause.
        ad = ReflectUtils.reflect(ad).field("bh").get();
        ad = ReflectUtils.reflect(ad).field("h").get();
        JSONObject data = ReflectUtils.reflect(ad).method("ar").get();
        return data;
    }

    @Override
    public boolean isBiddingSupported() {
        // This loader answers true unconditionally, with no runtime check.
        return true;
    }
}
