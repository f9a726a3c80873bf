// Stand-in for zhpan bannerviewpager (com.zhpan.bannerview.BaseBannerAdapter): the adapter of BannerViewPager's
// pages; it inflates getLayoutId(), binds each item with bindData() and reports page clicks to the banner.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * bindData has an empty body here, so a subclass that does not override it shows inflated but
 * unbound pages, whereas in the library it is abstract and must be implemented.
 */
abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    internal val items = mutableListOf<T>()
    internal var pageClickListener: ((View, Int) -> Unit)? = null

    abstract fun getLayoutId(viewType: Int): Int

    protected open fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int) {}

    @Suppress("UNCHECKED_CAST")
    internal fun setData(list: List<*>?) {
        items.clear()
        list?.let { items.addAll(it as List<T>) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.itemView.setOnClickListener { pageClickListener?.invoke(it, holder.adapterPosition) }
        bindData(holder, items[position], position, items.size)
    }

    override fun getItemCount() = items.size
}
