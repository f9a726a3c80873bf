/*
 * Shows a guide screen with two auto-scrolling image rows and a pulsing start button, and hands a
 * chosen file on to the hairstyle editor. Tapping start records an event, then suspends in a
 * coroutine until a permission request reports back, and opens SelectMaterialActivity with type 7
 * only if every permission was granted. A result with request code 1028, RESULT_OK and the
 * expected extra is passed as a LocalFile to AiEffectNavigator.openHairStyleEditor, after which
 * the guide finishes. The button's AnimatorSet is started in startButtonAnimation and cancelled in
 * onDestroy, and trackInfo is shared by the back, start and page-view events.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAiEffectHairStyleGuideBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.hairstyle.AIEffectHairStyleGuideGalleryAdapter
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AiEffectNavigator
import unnamed.EffectTracker
import unnamed.PermissionList
import unnamed.PermissionRequester
import unnamed.StringDecoder

class AIEffectHairStyleGuideActivity : BaseVBActivity<ActivityAiEffectHairStyleGuideBinding, ViewModel>() {

    companion object {
        /**
         * 启动AI换发型引导页
         */
        fun start2(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity, AIEffectHairStyleGuideActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Created on first access, which normally happens in startButtonAnimation; if onDestroy
     * touches it first, an empty set is created and cancelled.
     */
    val animatorSet by lazy {
        AnimatorSet()
    }

    /**
     * Built once per activity, so the back, start-click and page-view events all report the same
     * values.
     */
    val trackInfo =
        AIEffectTrackInfo(
            0,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

    /**
     * Sets up the status bar and galleries before wiring clicks, then starts the button pulse
     * last.
     */
    override fun initListener() {
        initImmersionBar()
        initGallery()
        binding.ivBtnBack.setOnClickListener {
            EffectTracker.trackEvent(
                StringDecoder.decode("", ""),
                VideoEffectTrackInfo.from(trackInfo),
                null
            )
            finish()
        }
        binding.ivBtnBottom.setOnClickListener {
            trackStartClick()
            // The coroutine belongs to the activity's lifecycle, so a pending permission wait is
            // cancelled if the activity is destroyed.
            lifecycleScope.launch {
                if (checkPermission()) {
                    SelectMaterialActivity.startWithType(
                        this@AIEffectHairStyleGuideActivity,
                        7
                    )
                }
            }
        }
        startButtonAnimation()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    suspend fun checkPermission(): Boolean {
        // Turns the callback request into a suspend call: whichever callback fires first resumes
        // with true or false, and a continuation may be resumed only once.
        return suspendCoroutine { continuation ->
            PermissionRequester.requestPermissions(
                activity = this,
                permissionList = PermissionList.of(StringDecoder.decode("", "")),
                from = StringDecoder.decode("", ""),
                onAllGranted = {
                    continuation.resume(true)
                },
                onNotGrantedRejected = {
                    continuation.resume(false)
                },
                isIncludeCacheCheckBox = true
            )
        }
    }

    fun initGallery() {
        resources ?: return
        // first gallery line
        val ids = mutableListOf<Int>()
        // These ints are only used for their count; the actual drawables come from the typed array
        // by index, with 0 used for any entry that is not a resource, so a three-entry array
        // yields three ids.
        resources.getIntArray(R.array.aiEffectHairStyleGuideGalleryLine0).forEach {
            ids.add(it)
        }
        val typedArray = resources.obtainTypedArray(R.array.aiEffectHairStyleGuideGalleryLine0)
        val images = mutableListOf<Int>()
        ids.forEachIndexed { index, _ ->
            images.add(typedArray.getResourceId(index, 0))
        }
        // Recycling frees the typed array, so it must come after every getResourceId call.
        typedArray.recycle()
        val rvGalleryLine0 = binding.rvGalleryLine0
        rvGalleryLine0.adapter = AIEffectHairStyleGuideGalleryAdapter(images)
        // The two rows get steps of opposite sign, 2 here and -2 below, both with a second
        // argument of 0.
        rvGalleryLine0.setPollStep(2, 0)
        rvGalleryLine0.startPoll()
        // second gallery line
        val idsLine1 = mutableListOf<Int>()
        resources.getIntArray(R.array.aiEffectHairStyleGuideGalleryLine1).forEach {
            idsLine1.add(it)
        }
        val typedArrayLine1 = resources.obtainTypedArray(R.array.aiEffectHairStyleGuideGalleryLine1)
        val imagesLine1 = mutableListOf<Int>()
        idsLine1.forEachIndexed { index, _ ->
            imagesLine1.add(typedArrayLine1.getResourceId(index, 0))
        }
        typedArrayLine1.recycle()
        val rvGalleryLine1 = binding.rvGalleryLine1
        rvGalleryLine1.adapter = AIEffectHairStyleGuideGalleryAdapter(imagesLine1)
        rvGalleryLine1.setPollStep(-2, 0)
        rvGalleryLine1.startPoll()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result, or missing data, leaves the guide open and does
        // nothing.
        if (requestCode == 1028 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra(StringDecoder.decode("", ""))) {
                val mediaResource: LocalFile =
                    data.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
                // A new AIEffectTrackInfo, built the same way as the trackInfo field, goes with
                // the file to the editor.
                AiEffectNavigator.openHairStyleEditor(
                    this,
                    mediaResource,
                    AIEffectTrackInfo(
                        0,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    ),
                    "",
                    ""
                )
                // Finishing here removes the guide from the back stack, so leaving the editor does
                // not return to it.
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both animators repeat forever, so they keep running until this cancel.
        animatorSet.cancel()
    }

    fun startButtonAnimation() {
        // Each animator runs from 0.95 to 1.0 over 300 ms and then reverses, so one full pulse
        // takes 600 ms; playTogether starts both at the same moment.
        val firstAnimator =
            ObjectAnimator.ofFloat(binding.ivBtnBottom, StringDecoder.decode("", ""), 0.95f, 1.0f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 300
            }
        val secondAnimator =
            ObjectAnimator.ofFloat(binding.ivBtnBottom, StringDecoder.decode("", ""), 0.95f, 1.0f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 300
            }
        animatorSet.apply {
            playTogether(firstAnimator, secondAnimator)
        }
        animatorSet.start()
    }

    /**
     * Called before the permission check, so the click is recorded whether or not permission is
     * granted.
     */
    fun trackStartClick() {
        EffectTracker.trackEvent(
            StringDecoder.decode("", ""),
            VideoEffectTrackInfo.from(trackInfo),
            null
        )
    }

    override fun trackPageView() {
        EffectTracker.trackEvent(
            StringDecoder.decode("", ""),
            VideoEffectTrackInfo.from(trackInfo),
            null
        )
    }
}
