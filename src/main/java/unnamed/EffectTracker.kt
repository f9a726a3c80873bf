/*
 * Two jobs share this object: one trackInfo field, written by setTrackInfo and its other names and
 * read back by every getter, and the tracking calls, which each pass their values to
 * EditAnalytics.record under their own name. The stored trackInfo is never added to an event on
 * its own; a caller adds it by passing it as an argument.
 */
package unnamed

import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo

/**
 * The effect and template funnel's tracking, recorded through the Sensors Data SDK as EditAnalytics
 * records: one event per call, named by the function, its values as the properties arg0, arg1, ...
 * It also keeps the track info of the effect or template in use, which the screens read back under
 * several names.
 */
object EffectTracker {
    /**
     * The object itself, so EffectTracker.instance and EffectTracker reach the same state.
     */
    val instance get() = this

    /**
     * The property's JVM accessors are renamed to trackInfoValue because getTrackInfo and
     * setTrackInfo are taken by the explicit functions below, which would otherwise clash with
     * them.
     */
    @get:JvmName("trackInfoValue")
    @set:JvmName("trackInfoValue")
    var trackInfo: VideoEffectTrackInfo? = null

    fun trackInfo(): VideoEffectTrackInfo? = trackInfo

    fun getTrackInfo(): VideoEffectTrackInfo? = trackInfo

    fun currentTrackInfo(): VideoEffectTrackInfo? = trackInfo

    fun getCurrentTrackInfo(): VideoEffectTrackInfo? = trackInfo

    fun getVideoTrackInfo(): VideoEffectTrackInfo? = trackInfo

    fun getInfo(): VideoEffectTrackInfo? = trackInfo

    fun currentInfo(): VideoEffectTrackInfo? = trackInfo

    fun defaultParams(): VideoEffectTrackInfo? = trackInfo

    /**
     * The last write wins; passing null clears the info for every reader.
     */
    fun setTrackInfo(info: VideoEffectTrackInfo?) {
        trackInfo = info
    }

    fun setInfo(info: VideoEffectTrackInfo?) = setTrackInfo(info)

    fun setCurrentTrackInfo(info: VideoEffectTrackInfo?) = setTrackInfo(info)

    fun updateTrackInfo(info: VideoEffectTrackInfo?) = setTrackInfo(info)

    /**
     * trackInfo follows a vararg, so it must be passed by name or it lands among the values.
     * trackEvent("a", 1, trackInfo = info) gives arg0 "a", arg1 1 and arg2 the info as JSON;
     * without it, only arg0 and arg1. This parameter shadows the stored trackInfo, and the event
     * name matches EditAnalytics.trackEvent.
     */
    fun trackEvent(vararg values: Any?, trackInfo: VideoEffectTrackInfo? = null) =
        EditAnalytics.record("trackEvent", if (trackInfo == null) values else arrayOf(*values, trackInfo))

    /**
     * Fixed slots arg0 to arg4; a null slot is left out without renumbering, so with params null
     * the event carries arg0, arg1, arg3 and arg4.
     */
    fun trackEventDetail(eventCode: String, elementContent: Any?, params: Any?, source: Any?, trackInfo: VideoEffectTrackInfo?) =
        EditAnalytics.record("trackEventDetail", arrayOf(eventCode, elementContent, params, source, trackInfo))

    /**
     * A call with two Strings and a track info picks this overload over the vararg one; both
     * record the same event with the same properties.
     */
    fun trackEffect(pageTag: String, capterviewsheet: String, trackInfo: VideoEffectTrackInfo?) =
        EditAnalytics.record("trackEffect", arrayOf(pageTag, capterviewsheet, trackInfo))

    fun trackEffect(vararg values: Any?) = EditAnalytics.record("trackEffect", values)

    /**
     * track, trackClick and trackExposure record the same event names as the EditAnalytics
     * functions of those names.
     */
    fun track(vararg values: Any?) = EditAnalytics.record("track", values)

    fun trackClick(vararg values: Any?) = EditAnalytics.record("trackClick", values)

    fun trackClickWithSource(vararg values: Any?) = EditAnalytics.record("trackClickWithSource", values)

    fun trackPageClick(vararg values: Any?) = EditAnalytics.record("trackPageClick", values)

    fun trackPageShow(vararg values: Any?) = EditAnalytics.record("trackPageShow", values)

    fun trackPageView(vararg values: Any?) = EditAnalytics.record("trackPageView", values)

    fun trackPageStart(vararg values: Any?) = EditAnalytics.record("trackPageStart", values)

    fun trackPageEnd(vararg values: Any?) = EditAnalytics.record("trackPageEnd", values)

    fun trackShow(vararg values: Any?) = EditAnalytics.record("trackShow", values)

    fun trackExpose(vararg values: Any?) = EditAnalytics.record("trackExpose", values)

    fun trackExposure(vararg values: Any?) = EditAnalytics.record("trackExposure", values)

    fun trackDialog(vararg values: Any?) = EditAnalytics.record("trackDialog", values)

    fun trackConfirm(vararg values: Any?) = EditAnalytics.record("trackConfirm", values)

    fun trackExit(vararg values: Any?) = EditAnalytics.record("trackExit", values)

    fun trackPrompt(vararg values: Any?) = EditAnalytics.record("trackPrompt", values)

    fun trackSelect(vararg values: Any?) = EditAnalytics.record("trackSelect", values)

    fun trackAction(vararg values: Any?) = EditAnalytics.record("trackAction", values)

    fun trackStep(vararg values: Any?) = EditAnalytics.record("trackStep", values)

    fun trackResult(vararg values: Any?) = EditAnalytics.record("trackResult", values)

    fun trackFailure(vararg values: Any?) = EditAnalytics.record("trackFailure", values)

    fun trackSaveEvent(vararg values: Any?) = EditAnalytics.record("trackSaveEvent", values)

    fun trackShare(vararg values: Any?) = EditAnalytics.record("trackShare", values)

    fun trackTemplate(vararg values: Any?) = EditAnalytics.record("trackTemplate", values)

    fun trackTemplateEvent(vararg values: Any?) = EditAnalytics.record("trackTemplateEvent", values)

    fun trackEffectClick(vararg values: Any?) = EditAnalytics.record("trackEffectClick", values)

    fun trackEffectEvent(vararg values: Any?) = EditAnalytics.record("trackEffectEvent", values)

    fun trackEffectResult(vararg values: Any?) = EditAnalytics.record("trackEffectResult", values)

    fun trackEntranceClicked(vararg values: Any?) = EditAnalytics.record("trackEntranceClicked", values)

    fun trackVipClick(vararg values: Any?) = EditAnalytics.record("trackVipClick", values)

    fun trackAiUse(vararg values: Any?) = EditAnalytics.record("trackAiUse", values)

    fun trackPreviewShown(vararg values: Any?) = EditAnalytics.record("trackPreviewShown", values)

    fun trackExportResult(vararg values: Any?) = EditAnalytics.record("trackExportResult", values)

    fun trackLoginError(vararg values: Any?) = EditAnalytics.record("trackLoginError", values)

    fun trackLoginSuccess(vararg values: Any?) = EditAnalytics.record("trackLoginSuccess", values)

    fun trackWheelReward(vararg values: Any?) = EditAnalytics.record("trackWheelReward", values)

    fun trackWheelEvent(vararg values: Any?) = EditAnalytics.record("trackWheelEvent", values)

    /**
     * enterEffectSet and leaveEffectSet record two separate events; nothing here pairs them or
     * measures the time between them.
     */
    fun enterEffectSet(vararg values: Any?) = EditAnalytics.record("enterEffectSet", values)

    fun leaveEffectSet(vararg values: Any?) = EditAnalytics.record("leaveEffectSet", values)

    fun recordTemplate(vararg values: Any?) = EditAnalytics.record("recordTemplate", values)

    fun markStart(vararg values: Any?) = EditAnalytics.record("markStart", values)

    fun markSaved(vararg values: Any?) = EditAnalytics.record("markSaved", values)

    fun publish(vararg values: Any?) = EditAnalytics.record("publish", values)

    fun report(vararg values: Any?) = EditAnalytics.record("report", values)

    fun reportEvent(vararg values: Any?) = EditAnalytics.record("reportEvent", values)

    fun reportPay(vararg values: Any?) = EditAnalytics.record("reportPay", values)

    fun reportOrder(vararg values: Any?) = EditAnalytics.record("reportOrder", values)

    /**
     * The event name is the function name exactly as written, lower-case d included.
     */
    fun reportEffectdetailClick(vararg values: Any?) = EditAnalytics.record("reportEffectdetailClick", values)
}
