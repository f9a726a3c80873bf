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
    private var loadingAnimator: ObjectAnimator? = null
    private val tabAdapter by lazy {
        FragmentPagerAdapter(supportFragmentManager)
    }

    override fun e0() {
        c0().reportDefaultEffect()
        initLoadingAnimator()
        setupPageListener()

        a0().ivBtnBack.setOnClickListener { finish() }
        a0().tvBtnSave.setOnClickListener {
            c0().reportCurrentItem()
            if (c0().isLoading()) {
                return@setOnClickListener
            }
            c0().saveCurrentItem()
        }
        a0().ivBtnCompared.setOnTouchListener { buttonView, motionEvent ->
            if (c0().isLoading()) {
                return@setOnTouchListener true
            }
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    c0().toggleSavedInput(true)
                }

                MotionEvent.ACTION_UP -> {
                    c0().toggleSavedInput(false)
                    buttonView.performClick()
                }
            }
            true
        }
        c0().getLoadingLiveData().observe(this, ::onLoadingChanged)
        c0().getSaveStateLiveData().observe(this) {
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
        c0().getMessageLiveData().observe(this, ::showMessage)
        c0().getInputLiveData().observe(this, ::loadCanvasImage)
        c0().getClassifyListLiveData().observe(this,::onTabListLoaded)
        c0().getPairLiveData().observe(this,::updateComparedVisibility)
        c0().getSelectedIndexLiveData().observe(this,::setCurrentTab)
    }

    override fun f0() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init();
    }

    override fun d0() {
        c0().onIntentReceived(intent)
    }

    private fun setupPageListener() {
        a0().vpVideoList.apply {
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    c0().setSelectedIndex(position)
                }
            })
        }
    }

    private fun onLoadingChanged(showLoading: Boolean) {
        showLoading(showLoading)
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            a0().clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else if (!show) {
            loadingAnimator?.cancel()
            a0().clLoading.visibility = View.GONE
        }
    }

    private fun initLoadingAnimator() {
        loadingAnimator =
            ObjectAnimator.ofInt(a0().pbLoading, StringDecoder.decode("", ""), 0, 9900).apply {
                addUpdateListener {
                    val currentValue = it.animatedValue as Int
                    val progress = currentValue / 100
                    a0().tvLoadingProgress.text = "${progress}%"
                }
                duration = 5000
                interpolator = AccelerateDecelerateInterpolator()
            }
    }

    private fun setupTabs(classifyList: List<AIEffectClassifyInfoItem>) {
        a0().tabLayout.apply {
            setTabTextSize(14f)
            classifyList.forEach {
                tabAdapter.addFragment(
                    AIEffectHairStyleChildFragment.newInstance(
                        it.id.orEmpty(),
                        c0().getSelectedClassifyId(),
                        c0().getSelectedName(),
                        c0().getFaceShape(),
                        classifyList.first() == it
                    ),
                    it.name
                )
            }
            a0().vpVideoList.offscreenPageLimit = classifyList.size - 1
            a0().vpVideoList.adapter = tabAdapter
            setTextSelectedColor(Color.parseColor(StringDecoder.decode("", "")))
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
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

            setupWithViewPager(a0().vpVideoList)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(c0().getSelectedIndex() >= tabAdapter.count){
            return
        }
        val fragment = tabAdapter.getItem(c0().getSelectedIndex())
        if (fragment.isDetached) {
            return
        }
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    private fun showMessage(msg: String) {
        ToastUtils2.showToast(msg, this)
    }

    private fun loadCanvasImage(input: String) {
        if (input.startsWith(StringDecoder.decode("", "")) || input.startsWith(
                StringDecoder.decode("", "")
            )
        ) {
            GlideImageLoader.loadDefault(this, input, a0().ivExhibitCanvas)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(Base64.decode(input, Base64.NO_WRAP))
                .into(a0().ivExhibitCanvas)
        }
    }

    private fun onTabListLoaded(data: List<AIEffectClassifyInfoItem>) {
        setupTabs(data)
    }

    private fun updateComparedVisibility(pair: Pair<*, VideoItem>) {
        if (pair.second.id == StringDecoder.decode("", "")) {
            a0().ivBtnCompared.visibility = View.GONE
        } else a0().ivBtnCompared.visibility = View.VISIBLE
    }

    private fun setCurrentTab(index: Int) {
        a0().vpVideoList.setCurrentItem(index, true)
    }
}
