/*
 * Shows a fixed-width, centered exit dialog that loads an ad into its container once its view is
 * created. One ad loader is kept in a field: it is built, stored, prepared and then loaded. Its
 * listener shows the ad when it loads, shows or hides the spacer above the ad when it is shown or
 * closed, and hides the container on failure. Detaching the window destroys the loader.
 */
package com.quaronia.finevideo.module.exit

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.ui.widget.dialog.BaseDialog
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.DensityUtils
import unnamed.StringDecoder

class ExitAppDialog(activity: Activity) : BaseDialog(activity) {
    var adLoader: AdLoader2? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_exit_app
    }

    override fun onViewCreated(view: View) {
        // Outside taps do not dismiss the dialog, so the close click is the way out.
        setCanceledOnTouchOutside(false)
        setOnCloseClickListener {
            closeDialog()
        }
        loadAd()
    }

    fun loadAd() {
        // With ads disabled nothing is built, so adLoader stays null and the later null-safe calls
        // do nothing.
        if (AdConfig.isAdDisabled()) {
            return
        }

        val config = AdRequestConfig()
        config.setAdContainer(findViewById(R.id.fl_ad_container)!!)
        config.setAdTag(StringDecoder.decode("", ""))
        // 创建AdLoader并设置回调
        AdLoader2(
            context,
            AdRequest(StringDecoder.decode("", "")),
            config,
            object : AdEventListener {
                override fun onAdShown() {
                    findViewById<View>(R.id.space_above_ad)?.visibility = View.VISIBLE
                }

                override fun onAdClosed() {
                    findViewById<View>(R.id.space_above_ad)?.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    // The adLoader field is assigned by also before prepare and load are called.
                    adLoader?.show(ownerActivity)
                }

                override fun onAdFailed(error: String?) {
                    AdAnalytics.logError(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error)
                    findViewById<View>(R.id.fl_ad_container)?.visibility = View.GONE
                }
            }
        ).also { adLoader = it }.prepare()
        // Loading starts only after the loader is stored and prepared.
        adLoader?.load()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adLoader?.destroy()
    }

    override fun configureWindow() {
        window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            // Width is fixed at 298 dp converted to pixels, while height follows the content.
            params.width = DensityUtils.dpToPx(298, this@ExitAppDialog.context)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            params.y = windowOffsetY()
            attributes = params
        }
    }

}
