// Stand-in for the yao.guang ad SDK's base of its CSJ (Pangle) loaders: it asks the CSJ SDK (a stand-in in stubs/,
// which fails every load) for ads and tells the listener of a failed load.
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.Map;

public abstract class CsjBaseAdLoader extends AdLoader {
    public final String sceneAdId;

    public CsjBaseAdLoader(Context context, AdContext adContext, PositionConfigBean.PositionConfigItem positionConfig,
                           AdListener adListener, AdRequestConfig adRequestConfig, String positionId) {
        super(context, adContext, positionConfig, adListener, adRequestConfig, positionId);
        this.sceneAdId = adRequestConfig != null ? adRequestConfig.getSlotId() : "";
    }

    public abstract void loadAd();

    public TTAdNative getAdNative() {
        return TTAdSdk.getAdManager().createAdNative(application);
    }

    public AdSlot getAdSlot() {
        return new AdSlot.Builder().setCodeId(positionId).build();
    }

    /** Nothing was loaded, so there is nothing to drop. */
    public void handleLoadFailure() {
    }

    public void reportLoadFailure(String reason) {
        if (adListener != null) {
            adListener.onAdFailed(reason);
        }
    }

    /** The SDK's extra data about a loaded ad; kept by nothing here. */
    public void handleMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
    }

    public String getBiddingToken2() {
        return null;
    }

    public Object getExtraInfo() throws Throwable {
        return null;
    }

    public boolean isBiddingSupported() {
        return false;
    }
}
