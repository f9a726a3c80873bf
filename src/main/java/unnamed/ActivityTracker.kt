package unnamed

import android.app.Activity
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** Records a screen's view through the Sensors Data SDK. */
object ActivityTracker {
    fun attach(activity: Activity) = SensorsDataAPI.sharedInstance().trackViewScreen(activity)
}

/**
 * The screens' activity results. The photo picker's result comes back through the activity result
 * registry (EasyPhoto), so nothing is left here to hand on.
 */
object ActivityResultHandler {
    fun handle(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}
}
