// Stand-in for zhpan indicator (com.zhpan.indicator.base.IIndicator): the page indicator that BannerViewPager keeps
// told of its page count and the pages' scrolling; one that is a View is shown at the banner's bottom centre.
package com.zhpan.indicator.base

import androidx.viewpager.widget.ViewPager

interface IIndicator : ViewPager.OnPageChangeListener {
    fun setPageSize(pageSize: Int)

    fun notifyDataChanged()
}
