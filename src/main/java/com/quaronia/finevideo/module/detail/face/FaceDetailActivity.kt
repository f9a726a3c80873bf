/*
 * Shows a swipeable pager with one FaceDetailFragment per portrait path from the launching Intent,
 * opening at the requested position. initData checks the extras and builds the pager. The page
 * listener then keeps the view model's selectedPosition and materialId in step with the visible
 * page. It posts bus event 20001 when a drag starts before the last page, and 20002 with the
 * current materialId whenever scrolling settles. onResume repeats the 20002 post, activity results
 * go to the selected page's fragment, and showGuide plays a swipe guide only once.
 */
package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFaceDetailBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.ui.AdFocusedUserWheelActivity
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import unnamed.CacheConfig
import unnamed.EffectTracker
import unnamed.EventMessage
import unnamed.MessageBus
import unnamed.StringDecoder
import unnamed.ToastUtils2

class FaceDetailActivity : BaseVBActivity<ActivityFaceDetailBinding, FaceDetailVM>() {
    companion object Launcher {
        val EXTRA_POSITION: String = StringDecoder.xorDecrypt("", "")
        val EXTRA_SOURCE: String = StringDecoder.xorDecrypt("", "")
        val EXTRA_PORTRAITS: String = StringDecoder.xorDecrypt("", "")
        /**
         * Packs the position, source and portrait list into an Intent aimed at this activity; the
         * list is stored as a Serializable ArrayList.
         */
        fun start(
            context: Context,
            position: Int,
            source: String?,
            portraits: ArrayList<out String?>
        ) {
            val intent = Intent()
            intent.putExtra(StringDecoder.xorDecrypt("", ""), position)
            intent.putExtra(StringDecoder.xorDecrypt("", ""), source)
            intent.putExtra(StringDecoder.xorDecrypt("", ""), portraits)
            intent.setClass(context, FaceDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null when initData rejects the extras, so the safe calls through it then do nothing.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    override fun initData() {
        // Defaults to -1 when the extra is absent, which then fails the range check below.
        vm.selectedPosition = intent.getIntExtra(EXTRA_POSITION, -1)
        vm.pendingMaterialPath = intent.getStringExtra(EXTRA_SOURCE).orEmpty()
        val portraits = intent.getSerializableExtra(EXTRA_PORTRAITS)
        // Rejects a missing or empty list, or a position outside 0 until size; with 3 portraits
        // only positions 0 to 2 pass. On rejection a toast is shown and the pager gets no adapter.
        if (portraits !is ArrayList<*> || portraits.isEmpty() || vm.selectedPosition < 0 || vm.selectedPosition >= portraits.size) {
            ToastUtils2.showRes(R.string.toast_template_error, this)
            return
        }
        // The cast is unchecked, so element types are not verified here.
        @Suppress("UNCHECKED_CAST")
        vm.selectedImages = portraits as ArrayList<String>
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        vm.selectedImages.forEach {
            pagerAdapter?.addFragment(
                FaceDetailFragment.newInstance(
                    vm.pendingMaterialPath,
                    it
                )
            )
        }
        // materialId starts as the first portrait, whatever selectedPosition is.
        vm.materialId = vm.selectedImages[0]

        vb.vpDetail.run {
            // Keeps up to three pages on each side of the current one alive.
            offscreenPageLimit = 3
            adapter = pagerAdapter
            currentItem = vm.selectedPosition
        }
    }

    override fun bindListeners() {
        vb.ivEntranceWheel.setOnClickListener {
            AdFocusedUserWheelActivity.start(this, StringDecoder.xorDecrypt("", ""))
        }
        vb.vpDetail.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Both flags must be true for the end-of-list toast. isOnLastPage is set when the last
            // page is selected, and isLastPageSettled when scrolling goes idle there.
            private var isOnLastPage = false
            private var isLastPageSettled = false
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // With 4 images this fires at position 3 and offset 0 once the last page has
                // settled. Clearing isOnLastPage limits the toast to one showing until the last
                // page is selected again.
                if (position >= vm.selectedImages.size - 1 && positionOffset == 0f && isOnLastPage && isLastPageSettled) {
                    ToastUtils2.showText(
                        StringDecoder.xorDecrypt("", ""),
                        this@FaceDetailActivity
                    )
                    isOnLastPage = false
                }
            }

            override fun onPageSelected(position: Int) {
                isOnLastPage = position == vm.selectedImages.size - 1
                vm.selectedPosition = position
                // selectedPosition is stored before this check, so an out-of-range position still
                // updates it but leaves materialId unchanged.
                if (position < 0 || position >= vm.selectedImages.size) {
                    return
                }
                vm.materialId = vm.selectedImages[position]
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        // No 20001 is posted when a drag starts from the last page.
                        if (vm.selectedPosition >= vm.selectedImages.size - 1) return
                        MessageBus.getInstance().post(EventMessage<Any>(20001))
                    }

                    ViewPager.SCROLL_STATE_IDLE -> {
                        // Posted at every settle, even when the page did not change.
                        MessageBus.getInstance().post(
                            EventMessage(20002, vm.materialId)
                        )
                        // Becomes true only after a settle on the last page, which enables the
                        // toast in onPageScrolled.
                        isLastPageSettled = vm.selectedPosition == vm.selectedImages.size - 1
                    }
                }
            }
        })
    }

    fun showGuide() {
        // Shows the guide only while the cached flag is still true (default true) and the selected
        // page has a next page; with 5 images, positions 0 to 3 qualify.
        if (!CacheConfig.getBoolean(StringDecoder.xorDecrypt("", ""), true) ||
            vm.selectedPosition < 0 || vm.selectedPosition >= vm.selectedImages.size - 1
        ) {
            return
        }
        // The flag is cleared before the guide is shown, so later calls return early.
        CacheConfig.putBoolean(StringDecoder.xorDecrypt("", ""), false)
        vb.flGuide.visibility = View.VISIBLE
        vb.flGuide.setOnClickListener {
            vb.vpDetail.stopGuideAnim()
            vb.lavGuide.clearAnimation()
            vb.flGuide.visibility = View.GONE
        }
        vb.lavGuide.run {
            imageAssetsFolder = StringDecoder.xorDecrypt("", "")
            setAnimation(StringDecoder.xorDecrypt("", ""))
            addAnimatorUpdateListener {
                // Hides the overlay once the animation reaches its final frame.
                if (it.animatedFraction == 1f) {
                    vb.flGuide.visibility = View.GONE
                }
            }
            playAnimation()
        }
        // The pager's guide animation starts 175 ms after the overlay animation begins.
        vb.root.postDelayed({ vb.vpDetail.startGuideAnim() }, 175L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes only to the fragment that the adapter returns for the selected page.
        pagerAdapter?.getItem(vm.selectedPosition)
            ?.let { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onResume() {
        super.onResume()
        // Re-posts 20002 so listeners get the current materialId again each time the screen
        // resumes.
        MessageBus.getInstance()
            .post(EventMessage(20002, vm.materialId))
    }

    override fun trackPageView() {
        super.trackPageView()
        val trackInfo = EffectTracker.currentTrackInfo()
        // The page-view event is sent only when tracking info exists.
        if (trackInfo != null) {
            EffectTracker.trackEvent(StringDecoder.xorDecrypt("", ""), trackInfo)
        }
    }
}
