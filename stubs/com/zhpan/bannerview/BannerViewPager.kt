// Stand-in for zhpan bannerviewpager (com.zhpan.bannerview.BannerViewPager): a ViewPager2 that pages its adapter's
// items, turns the page every 3 s while auto-play is on and its lifecycle is resumed, and reports page clicks and
// page changes.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.indicator.base.IIndicator

/**
 * Wraps a ViewPager2 that turns one page every 3 s while auto-play is on, the lifecycle is resumed
 * and there are at least two pages, jumping from the last page back to the first. Unlike the
 * library, which loops by default by giving its adapter an endless page count, this stub shows
 * exactly the adapter's itemCount pages.
 */
class BannerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    private val viewPager = ViewPager2(context)
    private var adapter: BaseBannerAdapter<*>? = null
    private var indicator: IIndicator? = null
    private var autoPlay = true
    private var resumed = true
    private var pageClickListener: OnPageClickListener? = null
    private val turnPage = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count > 1) viewPager.currentItem = (viewPager.currentItem + 1) % count
            postDelayed(this, INTERVAL)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator?.onPageScrollStateChanged(state)
            }
        })
    }

    val currentItem: Int get() = viewPager.currentItem

    fun setAutoPlay(autoPlay: Boolean): BannerViewPager {
        this.autoPlay = autoPlay
        restartLoop()
        return this
    }

    fun registerLifecycleObserver(lifecycle: Lifecycle): BannerViewPager {
        lifecycle.addObserver(this)
        return this
    }

    fun setIndicatorView(indicator: IIndicator): BannerViewPager {
        (this.indicator as? View)?.let { removeView(it) }
        this.indicator = indicator
        if (indicator is View) {
            addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                addRule(ALIGN_PARENT_BOTTOM)
                addRule(CENTER_HORIZONTAL)
            })
        }
        return this
    }

    fun setAdapter(adapter: BaseBannerAdapter<*>): BannerViewPager {
        this.adapter = adapter
        return this
    }

    fun create() {
        val adapter = adapter ?: throw IllegalStateException("set an adapter before create")
        adapter.pageClickListener = { view, position -> pageClickListener?.onPageClick(view, position) }
        viewPager.adapter = adapter
        notifyIndicator()
        restartLoop()
    }

    fun setOnPageClickListener(listener: OnPageClickListener): BannerViewPager {
        pageClickListener = listener
        return this
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback): BannerViewPager {
        viewPager.registerOnPageChangeCallback(callback)
        return this
    }

    fun refreshData(list: List<*>?) {
        adapter?.setData(list)
        notifyIndicator()
        restartLoop()
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        viewPager.setCurrentItem(item, smoothScroll)
    }

    private fun notifyIndicator() {
        indicator?.setPageSize(adapter?.itemCount ?: 0)
        indicator?.notifyDataChanged()
    }

    private fun restartLoop() {
        removeCallbacks(turnPage)
        if (autoPlay && resumed && (adapter?.itemCount ?: 0) > 1) postDelayed(turnPage, INTERVAL)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumed = true
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> resumed = false
            else -> return
        }
        restartLoop()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL = 3000L
    }
}
