package unnamed

/** Records that an AI effect produced its result, through the Sensors Data SDK. */
object ConvertResultTracker {
    fun onConvertSuccess() = EditAnalytics.record("onConvertSuccess", emptyArray())

    fun onSuccess() = onConvertSuccess()

    fun reportComplete() = onConvertSuccess()
}

typealias AIEffectTracker = ConvertResultTracker
typealias EffectConvertRecorder = ConvertResultTracker
typealias ConvertSuccessTracker = ConvertResultTracker
typealias UsageReporter = ConvertResultTracker

/** Records that a made picture was exported, through the Sensors Data SDK. */
object ExportRecorder {
    fun recordExport() = EditAnalytics.record("recordExport", emptyArray())
}

/** Records that a made video's preview was shown, through the Sensors Data SDK. */
object ExposureTracker {
    fun reportPreview() = EditAnalytics.record("reportPreview", emptyArray())
}
