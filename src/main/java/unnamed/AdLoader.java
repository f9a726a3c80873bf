// Stand-in for the yao.guang ad SDK's ad loader (the SDK is not public): it holds what a loader was made with, and
// showing an ad hands on to the ad source's loader. No ad source serves here, so no ad ever loads.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

public abstract class AdLoader {
    public final Context application;
    public final AdContext Reporter;
    public final AdListener adListener;
    public final AdRequestConfig adRequestConfig;
    public final String positionId;
    public final String logTag;

    public AdLoader(Context context, AdContext adContext, PositionConfigBean.PositionConfigItem positionConfig,
                    AdListener adListener, AdRequestConfig adRequestConfig, String positionId) {
        this.application = context.getApplicationContext();
        this.Reporter = adContext;
        this.adListener = adListener;
        this.adRequestConfig = adRequestConfig;
        this.positionId = positionId;
        this.logTag = "AdLoader_" + getClass().getSimpleName();
    }

    public void showAd(Activity activity) {
        doShowAd(activity);
    }

    public void doShowAd(Activity activity) {
        show(activity);
    }

    /** Shows the loaded ad; a source's loader does it. */
    public void show(Activity activity) {
    }
}
