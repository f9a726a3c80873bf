/*
 * Each public function hands its varargs unchanged to record under its own name, so renaming a
 * function changes the event it records. record is internal so that the module's other trackers
 * reuse it.
 */
package unnamed

import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import org.json.JSONTokener

/**
 * The editors' tracking, recorded through the Sensors Data SDK: each call is one event named by its
 * function, its values as the properties arg0, arg1, ... (absent values left out, a bean as its JSON).
 */
object EditAnalytics {
    private val gson = Gson()

    /**
     * Index i counts every value, so a null leaves a gap: record("trackClick", arrayOf("home",
     * null, 3)) gives arg0 "home" and arg2 3.
     */
    internal fun record(event: String, values: Array<out Any?>) {
        val properties = JSONObject()
        values.forEachIndexed { i, value ->
            if (value != null) {
                // JSONObject.wrap takes strings, numbers, maps, collections and arrays but gives
                // null for a bean, so the bean's Gson JSON is parsed back instead. If that fails
                // too, put with null leaves the key out.
                properties.put("arg$i", JSONObject.wrap(value) ?: runCatching { JSONTokener(gson.toJson(value)).nextValue() }.getOrNull())
            }
        }
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    fun track(vararg values: Any?) = record("track", values)

    fun trackClick(vararg values: Any?) = record("trackClick", values)

    fun trackEvent(vararg values: Any?) = record("trackEvent", values)

    fun trackExposure(vararg values: Any?) = record("trackExposure", values)

    fun reportAction(vararg values: Any?) = record("reportAction", values)

    fun reportEdit(vararg values: Any?) = record("reportEdit", values)

    fun trackMerge(vararg values: Any?) = record("trackMerge", values)

    fun trackDownload(vararg values: Any?) = record("trackDownload", values)

    fun trackTemplateDetail(vararg values: Any?) = record("trackTemplateDetail", values)

    fun trackTemplateClick(vararg values: Any?) = record("trackTemplateClick", values)

    fun trackConfirmText(vararg values: Any?) = record("trackConfirmText", values)

    fun trackFontSelect(vararg values: Any?) = record("trackFontSelect", values)

    fun trackChangeFaceClick(vararg values: Any?) = record("trackChangeFaceClick", values)

    fun trackMake(vararg values: Any?) = record("trackMake", values)

    fun trackDelete(vararg values: Any?) = record("trackDelete", values)
}

typealias ExpressionEventTracker = EditAnalytics
typealias EventTracker = EditAnalytics
typealias AnalyticsTracker = EditAnalytics
