/*
 * Drives the hairstyle edit screen from a ViewModel whose LiveData supplies the input image,
 * classify tabs, loading state, save results, compare availability and selected index.
 * initListener wires buttons and observers, and initData hands the launch intent to the ViewModel.
 * Once the classify list arrives, each entry becomes a child fragment in a ViewPager. Page swipes
 * report the index to the ViewModel, and its selected-index LiveData moves the pager, so both
 * directions meet in the ViewModel. Activity results are forwarded to the fragment at the selected
 * index.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.Base64
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAiEffectHairStyleEditBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.aieffect.hairstyle.vm.AIEffectHairStyleVM
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout
import unnamed.GlideImageLoader
import unnamed.StringDecoder
import unnamed.ToastUtils2

class AIEffectHairStyleEditActivity :
    BaseVBActivity<ActivityAiEffectHairStyleEditBinding, AIEffectHairStyleVM>() {
    /**
     * Null until initLoadingAnimator runs; showLoading uses safe calls, so an earlier loading
     * change only toggles the overlay.
     */
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Filled with one fragment per classify entry in setupTabs; onActivityResult indexes into it.
     */
    private val tabAdapter by lazy {
        FragmentPagerAdapter(supportFragmentManager)
    }

    override fun initListener() {
        getViewModel().reportDefaultEffect()
        initLoadingAnimator()
        setupPageListener()

        getBinding().ivBtnBack.setOnClickListener { finish() }
        getBinding().tvBtnSave.setOnClickListener {
            // The report happens on every tap, even while loading; only the save is skipped when
            // busy.
            getViewModel().reportCurrentItem()
            if (getViewModel().isLoading()) {
                return@setOnClickListener
            }
            getViewModel().saveCurrentItem()
        }
        // Press and hold: ACTION_DOWN asks the ViewModel to show the saved input, and ACTION_UP
        // switches back. Returning true consumes every event, including all touches while loading.
        getBinding().ivBtnCompared.setOnTouchListener { buttonView, motionEvent ->
            if (getViewModel().isLoading()) {
                return@setOnTouchListener true
            }
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    getViewModel().toggleSavedInput(true)
                }

                MotionEvent.ACTION_UP -> {
                    getViewModel().toggleSavedInput(false)
                    // Calls performClick on release, so click handling and accessibility still see
                    // the tap, as Android expects of touch listeners.
                    buttonView.performClick()
                }
            }
            true
        }
        getViewModel().getLoadingLiveData().observe(this, ::onLoadingChanged)
        // Each of SUCCESS, FAILED and SAVED shows its own toast; any other state is ignored.
        getViewModel().getSaveStateLiveData().observe(this) {
            when (it) {
                VolcEngineSaveState.SUCCESS -> {
                    ToastUtils2.showToast(StringDecoder.decode("", ""), this)
                }

                VolcEngineSaveState.FAILED -> {
                    ToastUtils2.showToast(StringDecoder.decode("", ""), this)
                }

                VolcEngineSaveState.SAVED -> {
                    ToastUtils2.showToast(StringDecoder.decode("", ""), this)
                }

                else -> {
                }
            }
        }
        getViewModel().getMessageLiveData().observe(this, ::showMessage)
        getViewModel().getInputLiveData().observe(this, ::loadCanvasImage)
        getViewModel().getClassifyListLiveData().observe(this,::onTabListLoaded)
        getViewModel().getPairLiveData().observe(this,::updateComparedVisibility)
        // Completes the loop with onPageSelected: the ViewModel's index moves the pager, and a
        // user swipe writes the index back.
        getViewModel().getSelectedIndexLiveData().observe(this,::setCurrentTab)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init();
    }

    override fun initData() {
        getViewModel().onIntentReceived(intent)
    }

    private fun setupPageListener() {
        getBinding().vpVideoList.apply {
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Only page selection matters; scroll callbacks are left empty.
                    getViewModel().setSelectedIndex(position)
                }
            })
        }
    }

    private fun onLoadingChanged(showLoading: Boolean) {
        showLoading(showLoading)
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            getBinding().clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else if (!show) {
            loadingAnimator?.cancel()
            getBinding().clLoading.visibility = View.GONE
        }
    }

    private fun initLoadingAnimator() {
        loadingAnimator =
            ObjectAnimator.ofInt(getBinding().pbLoading, StringDecoder.decode("", ""), 0, 9900).apply {
                addUpdateListener {
                    val currentValue = it.animatedValue as Int
                    val progress = currentValue / 100
                    getBinding().tvLoadingProgress.text = "${progress}%"
                }
                duration = 5000
                interpolator = AccelerateDecelerateInterpolator()
            }
    }

    /**
     * Every fragment receives the same selected classify id, name and face shape from the
     * ViewModel. Only the entry equal to the list's first item gets true as the last argument.
     */
    private fun setupTabs(classifyList: List<AIEffectClassifyInfoItem>) {
        getBinding().tabLayout.apply {
            setTabTextSize(14f)
            classifyList.forEach {
                tabAdapter.addFragment(
                    AIEffectHairStyleChildFragment.newInstance(
                        it.id.orEmpty(),
                        getViewModel().getSelectedClassifyId(),
                        getViewModel().getSelectedName(),
                        getViewModel().getFaceShape(),
                        classifyList.first() == it
                    ),
                    it.name
                )
            }
            // A limit of size minus one keeps every tab's fragment alive instead of recreating it
            // when it scrolls off screen.
            getBinding().vpVideoList.offscreenPageLimit = classifyList.size - 1
            getBinding().vpVideoList.adapter = tabAdapter
            setTextSelectedColor(Color.parseColor(StringDecoder.decode("", "")))
            // Clears earlier listeners so that a second list delivery does not stack duplicate
            // styling callbacks.
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // A selected tab turns 18sp bold in the selected color, and an unselected one
                // returns to 14sp normal, matching setTabTextSize(14f).
                override fun onTabSelected(tab: TabLayout.TabItem?) {
                    tab?.customView?.apply {
                        findViewById<TextView>(R.id.tv_tab_title)?.apply {
                            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.TabItem?) {
                    tab?.customView?.apply {
                        findViewById<TextView>(R.id.tv_tab_title)?.apply {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.TabItem?) {
                }
            })

            // Linked last, after the adapter and listener are in place, so the tabs are built from
            // the filled adapter.
            setupWithViewPager(getBinding().vpVideoList)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns when the selected index has no fragment, for example when a result arrives
        // before any tabs exist and the count is 0.
        if(getViewModel().getSelectedIndex() >= tabAdapter.count){
            return
        }
        val fragment = tabAdapter.getItem(getViewModel().getSelectedIndex())
        // A detached fragment is skipped rather than handed the result.
        if (fragment.isDetached) {
            return
        }
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    private fun showMessage(msg: String) {
        ToastUtils2.showToast(msg, this)
    }

    private fun loadCanvasImage(input: String) {
        // Input starting with either decoded prefix goes to GlideImageLoader as a path. Anything
        // else is treated as Base64 text, decoded with NO_WRAP into bytes and loaded as a bitmap.
        if (input.startsWith(StringDecoder.decode("", "")) || input.startsWith(
                StringDecoder.decode("", "")
            )
        ) {
            GlideImageLoader.loadDefault(this, input, getBinding().ivExhibitCanvas)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(Base64.decode(input, Base64.NO_WRAP))
                .into(getBinding().ivExhibitCanvas)
        }
    }

    private fun onTabListLoaded(data: List<AIEffectClassifyInfoItem>) {
        setupTabs(data)
    }

    private fun updateComparedVisibility(pair: Pair<*, VideoItem>) {
        // Only the VideoItem in the pair is examined; its id matching the decoded constant hides
        // the compare button.
        if (pair.second.id == StringDecoder.decode("", "")) {
            getBinding().ivBtnCompared.visibility = View.GONE
        } else getBinding().ivBtnCompared.visibility = View.VISIBLE
    }

    private fun setCurrentTab(index: Int) {
        // Scrolls smoothly; the pager then fires onPageSelected, which reports this same index
        // back to the ViewModel.
        getBinding().vpVideoList.setCurrentItem(index, true)
    }
}
