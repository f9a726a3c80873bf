/*
 * Feeds a horizontal list an endless strip of square, center-cropped picture tiles. Whenever the
 * list holds at least one picture, the item count is reported as Int.MAX_VALUE. Each position maps
 * back into the list by remainder, so scrolling never reaches an end.
 */
package com.quaronia.finevideo.module.vip.privilege

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R

/** The VIP privileges as a row of pictures, repeated without end so the page can keep scrolling it. */
class VipRightsAndInterestsGalleryAdapter(private val items: List<Int>) :
    RecyclerView.Adapter<VipRightsAndInterestsGalleryAdapter.Holder>() {

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.dist_120),
            resources.getDimensionPixelSize(R.dimen.dist_120),
        )
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // With 3 pictures, position 7 shows items[1]. The count of 0 for an empty list means this
        // is never called then, so the modulo never divides by zero.
        holder.imageView.setImageResource(items[position % items.size])
    }

    override fun getItemCount(): Int = if (items.isEmpty()) 0 else Int.MAX_VALUE

    companion object {
        fun defaultItems(): List<Int> = listOf(R.mipmap.img_placeholder)
    }
}
