// Stand-in for the yao.guang ad SDK's base of its CSJ native loaders: a CsjBaseAdLoader under the names those
// loaders call, with the loaded native ad's data and an optional bid.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adsource.csjsource.CsjNativeAdData;

public abstract class BaseCsjLoader extends CsjBaseAdLoader {
    public final String codeId;
    public String bidAdm;
    public CsjNativeAdData nativeAdData;

    public BaseCsjLoader(Context context, AdContext adContext, PositionConfigBean.PositionConfigItem positionConfig,
                         AdListener adListener, AdRequestConfig adRequestConfig, String positionId) {
        super(context, adContext, positionConfig, adListener, adRequestConfig, positionId);
        this.codeId = positionId;
    }

    /** The request takes no settings beyond those its loader sets. */
    public void applyAdSlotConfig(AdSlot.Builder builder) {
    }

    public void markLoadFailed() {
        handleLoadFailure();
    }

    public void notifyLoadFailed(String reason) {
        reportLoadFailure(reason);
    }

    /** Renders the loaded native ad; none loads here. */
    public void showNativeAd(Activity activity) {
    }

    public void release() {
        nativeAdData = null;
    }

    public Object getBidExtra() throws Throwable {
        return getExtraInfo();
    }

    public String getBiddingToken3() {
        return getBiddingToken2();
    }
}
