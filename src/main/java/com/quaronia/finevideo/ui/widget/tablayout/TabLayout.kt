/*
 * Builds one tab view per classify bean inside a horizontal LinearLayout held by the scroll view
 * and routes every selection through select(), which restyles the old and new tabs, tells the
 * listeners and turns the attached pager. The style setters only take effect the next time a tab
 * is styled, so they belong before setupTabs. Page changes of the pager call select too; since the
 * index then already matches, the tab-to-pager-to-tab loop ends in the reselect branch.
 */
package com.quaronia.finevideo.ui.widget.tablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.HomeListInfo

/**
 * A scrolling row of classify tabs (layout_tab_item each) kept in step with a ViewPager: a tapped tab
 * turns the pager, a turned pager selects its tab, and the selected tab takes its own text size,
 * colour and weight.
 */
class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    /**
     * position is the tab's index among the classifies; customView is its inflated
     * layout_tab_item.
     */
    class TabItem(val position: Int, val customView: View?)

    interface OnTabSelectedListener {
        fun onTabSelected(tab: TabItem?)
        fun onTabUnselected(tab: TabItem?)
        fun onTabReselected(tab: TabItem?)
    }

    private val strip = LinearLayout(context)
    private val tabs = ArrayList<TabItem>()
    private val listeners = ArrayList<OnTabSelectedListener>()
    /**
     * Read only by setupTabs, so setClassifyListBeans must come first.
     */
    private var classifies: List<HomeListInfo.ClassifyListBean> = emptyList()
    private var selectedBold = false
    private var needRedPoint = false
    private var tabTextSize = 14f
    private var selectedTextSize = 14f
    private var selectedColor: Int? = null
    /**
     * -1 means no tab is selected.
     */
    private var selected = -1
    private var viewPager: ViewPager? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(strip)
    }

    fun setIsSelectedBold(bold: Boolean) {
        selectedBold = bold
    }

    fun setNeedRedPointStyle(need: Boolean) {
        needRedPoint = need
    }

    fun setTabTextSize(size: Float) {
        tabTextSize = size
    }

    fun setmTabSelectedTextSize(size: Float) {
        selectedTextSize = size
    }

    fun setTextSelectedColor(color: Int) {
        selectedColor = color
    }

    fun setClassifyListBeans(beans: MutableList<HomeListInfo.ClassifyListBean>) {
        classifies = beans
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    fun clearOnTabSelectedListeners() = listeners.clear()

    /** One tab a classify, the first selected. */
    fun setupTabs() {
        strip.removeAllViews()
        tabs.clear()
        // Resetting keeps select(0) below from taking the reselect path after a rebuild.
        selected = -1
        classifies.forEachIndexed { index, classify ->
            val view = LayoutInflater.from(context).inflate(R.layout.layout_tab_item, strip, false)
            view.findViewById<TextView>(R.id.tv_tab_title).text = classify.name
            view.setOnClickListener { select(index) }
            strip.addView(view)
            tabs.add(TabItem(index, view))
            // Styling each tab once here also stores the layout's original text colours in the tag
            // before any selected colour is applied.
            style(index, false)
        }
        // With no classifies select(0) fails the range check and nothing is selected.
        select(0)
    }

    fun setupWithViewPager(pager: ViewPager) {
        viewPager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        // If the tabs are not built yet this does nothing, since select ignores out-of-range
        // indices.
        select(pager.currentItem)
    }

    private fun select(index: Int) {
        // Ignores indices outside the built tabs, including any call before setupTabs.
        if (index !in tabs.indices) return
        if (index == selected) {
            listeners.forEach { it.onTabReselected(tabs[index]) }
            return
        }
        val old = selected
        selected = index
        // Only an earlier selection is restyled and reported as unselected.
        if (old >= 0) {
            style(old, false)
            listeners.forEach { it.onTabUnselected(tabs[old]) }
        }
        style(index, true)
        listeners.forEach { it.onTabSelected(tabs[index]) }
        // Turning the pager re-enters select through onPageSelected with the same index.
        viewPager?.currentItem = index
    }

    private fun style(index: Int, isSelected: Boolean) {
        val title = tabs[index].customView?.findViewById<TextView>(R.id.tv_tab_title) ?: return
        // The first colours seen are kept in the tag so an unselected tab can return to them after
        // a selected colour.
        if (title.tag == null) title.tag = title.textColors
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) selectedTextSize else tabTextSize)
        title.typeface = if (isSelected && selectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        val color = selectedColor
        // Without a selected colour, the selected tab keeps its original colours.
        if (isSelected && color != null) title.setTextColor(color) else title.setTextColor(title.tag as android.content.res.ColorStateList)
    }
}
