/*
 * An AdLoader whose showAd hands the given Activity straight to the inherited doShowAd, and whose
 * constructor forwards all six arguments unchanged to the AdLoader constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

public class ActivityAdLoader extends AdLoader {

    public ActivityAdLoader(Context context, AdContext sourceContext,
                            PositionConfigBean.PositionConfigItem positionConfig,
                            AdListener sourceAdListener, AdRequestConfig adRequestConfig, String dAdSlotId) {
        super(context, sourceContext, positionConfig, sourceAdListener, adRequestConfig, dAdSlotId);
    }

    @Override
    public void showAd(Activity activity) {
        // Adds no checks of its own and relies entirely on the inherited doShowAd.
        doShowAd(activity);
    }

}
