/*
 * Binds a mixed list of VideoItem rows, where types 1, 5 and 45 are template rows and type 2 is an
 * ad row. Template rows share one layout that shows the cover, title and use count, and a tracking
 * call fires on every bind. Ad rows create one AdLoader2 per layout position and store it in
 * adLoaders, so a rebind at the same position does not reload. The ad callbacks read that same map
 * by the holder's current position and remove the row on close or failure, so the map keys must
 * stay in step with the list positions.
 */
package com.quaronia.finevideo.module.main.image_matting.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.noober.background.view.BLTextView
import unnamed.AdEventListener
import unnamed.AdError
import unnamed.AdExtras
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.AdView
import unnamed.EffectTracker
import unnamed.GlideImageLoader
import unnamed.ListAdView
import unnamed.Logger2
import unnamed.StringDecoder

//图片去背景样式列表adapter
class ImageMattingListAdapter(data: MutableList<VideoItem>, val categoryName: String) :
    BaseMultiItemQuickAdapter<VideoItem, BaseViewHolder>(data) {

    /**
     * Item type values are compared against VideoItem.itemType, and each one must also be
     * registered in init before convert can bind it.
     */
    companion object {
        const val ITEM_TYPE_VIDEO_45 = 45
        const val ITEM_TYPE_VIDEO_5 = 5
        const val ITEM_TYPE_AD = 2

        // Only ad type 51 is rendered with a list ad view
        fun createAdView(adType: Int, context: Context, parent: ViewGroup, extras: AdExtras): AdView? {
            return if (adType == 51) {
                ListAdView(context, parent)
            } else null
        }
    }

    // Ad loaders keyed by the adapter position of their ad item
    private val adLoaders = LongSparseArray<AdLoader2>()

    /**
     * Type 1 is registered with the same layout as types 5 and 45, so convert reads the same view
     * ids for all three.
     */
    init {
        addItemType(ITEM_TYPE_VIDEO_45, R.layout.item_image_matting)
        addItemType(ITEM_TYPE_VIDEO_5, R.layout.item_image_matting)
        addItemType(1, R.layout.item_image_matting)
        addItemType(ITEM_TYPE_AD, R.layout.item_image_matting_list_ad)
    }

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        when (item.itemType) {
            1, ITEM_TYPE_VIDEO_5, ITEM_TYPE_VIDEO_45 -> {
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                GlideImageLoader.loadWebpAware(
                    holder.itemView.context,
                    0,
                    item.coverUrl,
                    item.coverGifUrl,
                    ivCover
                )
                holder.setText(com.quaronia.base.R.id.tv_title, item.name)
                // When visitCountStr is empty the raw number is shown instead; for example, a null
                // visitCountStr with visitCount 1200 and videoType 0 shows "1200".
                if (TextUtils.isEmpty(item.visitCountStr) && item.videoType != 2) {
                    holder.setText(R.id.tv_use_count, "" + item.visitCount)
                } else {
                    holder.setText(R.id.tv_use_count, item.visitCountStr)
                }
                // For videoType 2 the count is hidden, whatever text was set above.
                if (item.videoType == 2) {
                    holder.setVisible(R.id.tv_use_count, false)
                }

                // The combined field joins the category and the item name; category "Portrait"
                // with name "Cat" gives "Portrait-Cat", and a null name yields "Portrait-null"
                // here but "" in the separate name field.
                val trackInfo = VideoEffectTrackInfo(
                    item.templateLockType,
                    StringDecoder.decode("", ""),
                    categoryName,
                    item.name ?: "",
                    "$categoryName-${item.name}",
                    item.id ?: ""
                )
                EffectTracker.trackTemplate(StringDecoder.decode("", ""), trackInfo)


                val tvMake = holder.getView<BLTextView>(R.id.tv_make)

                // Type 1 rows get a different label from types 5 and 45.
                tvMake.text =
                    if (item.itemType == 1) StringDecoder.decode(
                        "",
                        ""
                    ) else StringDecoder.decode("", "")


            }
            ITEM_TYPE_AD -> {
                // This cast throws if the row's context is not an Activity.
                val activity = holder.itemView.context as Activity
                val flAd = holder.getView<FrameLayout>(com.high.texiao.R.id.fl_ad)

                // A load starts only when no loader is stored for this position; the two checks
                // cover both a missing key and a stored null.
                if (adLoaders.indexOfKey(holder.layoutPosition.toLong()) < 0 || adLoaders.get(holder.layoutPosition.toLong()) == null) {
                    loadAd(activity, holder, item, flAd)
                }

                val tvMake = holder.getView<TextView>(R.id.tv_make)

            }
        }
    }


    private fun loadAd(
        activity: Activity,
        holder: BaseViewHolder,
        item: VideoItem,
        flAd: FrameLayout
    ) {
        // A null redirectUrl becomes empty, and that value serves both as the ad request and as
        // the tracked template.
        val redirectUrl = item.redirectUrl.orEmpty()

        val adRequestConfig = AdRequestConfig()
        adRequestConfig.setViewFactory { adType, context, parent, extras ->
            createAdView(adType, context, parent, extras)
        }
        adRequestConfig.setContainer(flAd)
        val adLoader = AdLoader2(
            activity,
            AdRequest(redirectUrl),
            adRequestConfig,
            object : AdEventListener {
                // layoutPosition can be negative once the holder is detached, hence the bounds
                // check. Clearing every loader after the removal means that ad rows whose
                // positions shifted will start new loads on their next bind.
                override fun onAdClosed() {
                    val pos = holder.layoutPosition
                    if (pos >= 0 && pos < itemCount) {
                        remove(holder.layoutPosition)
                        adLoaders.clear()
                    }

                }

                // A failure logs the message, tracks it with the URL and drops the row, but it
                // does not touch adLoaders.
                override fun onAdFailed(message: String?) {
                    Logger2.log(StringDecoder.decode("", "") + message + StringDecoder.decode("", "") + redirectUrl)
                    trackEvent(
                        StringDecoder.decode("", ""),
                        redirectUrl,
                        message
                    )
                    val pos = holder.layoutPosition
                    if (pos >= 0 && pos < itemCount) {
                        remove(holder.layoutPosition)
                    }

                }

                override fun onAdLoaded() {
                    Logger2.log(StringDecoder.decode("", ""))

                    // The loader is looked up by the holder's position when the callback runs, not
                    // captured at creation, so the ad is shown only if a loader is stored under
                    // that position.
                    val adLoader = adLoaders.get(holder.layoutPosition.toLong())

                    adLoader?.let {
                        // The container is emptied before show so that old ad views do not stack
                        // up.
                        flAd.removeAllViews()
                        it.show(activity)
                    }
                }

                // Errors are only tracked; the row stays in the list.
                override fun onError(error: AdError?) {
                    trackEvent(
                        StringDecoder.decode("", ""),
                        redirectUrl,
                        StringDecoder.decode("", "") + error?.errorCode() + StringDecoder.decode(
                            "",
                            ""
                        ) + error?.errorMessage()
                    )
                }

            })
        // The loader is stored before load() so that onAdLoaded can find it under this position.
        adLoaders.put(holder.layoutPosition.toLong(), adLoader)
        adLoader.prepare()
        adLoader.load()
        trackEvent(StringDecoder.decode("", ""), redirectUrl)
    }

    /**
     * When there is no current track info, the template type and template are passed as null.
     */
    private fun trackEvent(eventName: String, template: String, customInfo: String? = null) {
        EffectTracker.track(
            eventName,
            EffectTracker.currentTrackInfo()?.templateType,
            EffectTracker.currentTrackInfo()?.template,
            template,
            customInfo
        )
    }
}
