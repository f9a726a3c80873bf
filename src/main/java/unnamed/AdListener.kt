package unnamed

/** What the ad sources' loaders tell: the app's ad callbacks, and besides them a click and the moment before closing. */
interface AdListener : AdEventListener {
    fun onAdClicked() {}

    fun onAdClosing() {}
}

/** An ad provider. */
interface AdProvider

/** One ad request of the ad SDK, under an id of its own. */
class AdContext {
    val requestId: String = java.util.UUID.randomUUID().toString()
}

/** Hears a CSJ ad's app download; nothing is downloaded here (no CSJ ad loads, see stubs/com/bytedance). */
class CsjDownloadListener : com.bytedance.sdk.openadsdk.TTAppDownloadListener
