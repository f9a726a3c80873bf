package unnamed

import android.content.Context
import android.view.ViewGroup

/** Where and how a loaded ad is shown. */
class AdRequestConfig {
    @JvmField
    var container: ViewGroup? = null
    var slotId: String = ""
    private var adTag: String? = null
    private var templateType: String? = null
    private var pageName: String? = null
    private var viewFactory: ((Int, Context, ViewGroup, AdExtras) -> AdView?)? = null

    fun setAdContainer(container: ViewGroup) {
        this.container = container
    }

    fun setContainer(container: ViewGroup) {
        this.container = container
    }

    fun setAdTag(tag: String) {
        adTag = tag
    }

    fun setTemplateType(type: String) {
        templateType = type
    }

    fun setPageName(name: String) {
        pageName = name
    }

    fun setViewFactory(factory: (adType: Int, context: Context, parent: ViewGroup, extras: AdExtras) -> AdView?) {
        viewFactory = factory
    }
}

typealias AdLoadParams = AdRequestConfig

/** What the ad network passes with an ad to render. */
class AdExtras

/** The view an ad of a given type is rendered into. */
open class AdView(val context: Context, val parent: ViewGroup)

/** The view of an ad among a list's items. */
class ListAdView(context: Context, parent: ViewGroup) : AdView(context, parent)
