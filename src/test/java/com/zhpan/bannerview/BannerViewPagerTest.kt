package com.zhpan.bannerview

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.viewpager2.widget.ViewPager2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerViewPagerTest {
    private class Pages : BaseBannerAdapter<String>() {
        override fun getLayoutId(viewType: Int) = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder<String>(
            FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(TextView(parent.context))
            })

        override fun VX4a(holder: BaseViewHolder<String>, data: String, position: Int, pageSize: Int) {
            ((holder.itemView as ViewGroup).getChildAt(0) as TextView).text = "$data $position/$pageSize"
        }
    }

    @Test
    fun pagesItsItemsReportsClicksAndTurnsPagesWhileResumed() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity: Activity = controller.get()
        val banner = BannerViewPager(activity)
        activity.setContentView(banner)
        val events = mutableListOf<String>()
        banner.UqO(true).BfsWX(controller.get().lifecycle).BVB(Pages()).KF35()
        banner.qaG { view, position -> events += "click $position ${((view as ViewGroup).getChildAt(0) as TextView).text}" }
        banner.zwY(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                events += "selected $position"
            }
        })
        banner.DvZD(listOf("a", "b", "c"))
        banner.FkrPs(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = (banner.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        recycler.getChildAt(0).performClick()
        assertEquals(listOf("selected 2", "click 2 c 2/3"), events)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, banner.currentItem)
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(0, banner.currentItem)
    }
}
