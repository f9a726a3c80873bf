/*
 * show builds a new view tree and PopupWindow on each call, marking the current tab in bold. A tap
 * reports the index to the listener and then dismisses. dismiss acts on the most recently shown
 * popup only.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import com.quaronia.finevideo.R

/** The list of all of a tab row's tabs, dropped below an anchor: a tapped name selects its tab. */
class TabListDialog(private val context: Context, private val listener: TabSelectListener) {

    interface TabSelectListener {
        fun onTabSelect(position: Int)
    }

    /**
     * Holds the last popup built by show.
     */
    private var popup: PopupWindow? = null

    fun show(anchor: View, tabNames: List<String>, currentIndex: Int) {
        // The list sits in a ScrollView so long tab lists scroll.
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        tabNames.forEachIndexed { index, name ->
            val item = LayoutInflater.from(context).inflate(R.layout.layout_template_tab, list, false) as TextView
            item.text = name
            // An index outside the list leaves every name normal.
            item.setTypeface(null, if (index == currentIndex) Typeface.BOLD else Typeface.NORMAL)
            item.setOnClickListener {
                // The listener runs before the popup closes.
                listener.onTabSelect(index)
                dismiss()
            }
            list.addView(item)
        }
        // Full width and as tall as its content. Being focusable, it takes key input such as back.
        popup = PopupWindow(ScrollView(context).apply { addView(list) }, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true).also { it.showAsDropDown(anchor) }
    }

    fun dismiss() {
        popup?.dismiss()
    }
}
