/*
 * Renders each VIPSubscribePlanItem as a fixed-width card for the full-page plan list, with the
 * row at selectedPosition drawn with the selected background. Here selection changes only the
 * background and the bottom price color; the three price views keep the colors set in the layout.
 * convert fills the plan name, the price parts, the optional top tag with its approval image, and
 * the total price. bindPriceInfo takes the price parts from the config JSON or, if that fails,
 * from applyPriceParts. setSelectedPosition rebinds the old and new rows.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemVipSubscribePlanFullPageBinding
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import unnamed.DensityUtils
import unnamed.FontHelper
import unnamed.FullPagePlanSelectedBackground
import unnamed.StringDecryptor
import unnamed.StringUtils
import org.json.JSONObject

class FullPageVipSubscribePlanListAdapter :
    BaseQuickAdapter<VIPSubscribePlanItem, BaseViewHolder>(R.layout.item_vip_subscribe_plan_full_page) {

    /**
     * Highlighted row index, starting at the first row. Writing the field directly restyles
     * nothing until those rows are rebound.
     */
    @JvmField
    var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: VIPSubscribePlanItem?) {
        // An empty list or a null item leaves the holder unchanged.
        if (data.isEmpty() || item == null) {
            return
        }
        val binding = ItemVipSubscribePlanFullPageBinding.bind(helper.itemView)
        val countDown = item.countDown?.toLong()
        binding.clItemVipSubscribePlan.run {
            layoutParams.width = DensityUtils.dp2px(107.333336f, context)
        }
        // Both branches assign the background and the bottom text color so a recycled holder drops
        // the previous row's state.
        if (helper.layoutPosition == selectedPosition) {
            binding.viewSelected.background = FullPagePlanSelectedBackground(true)
            binding.tvBottomPriceStr.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")))
        } else {
            binding.viewSelected.background = FullPagePlanSelectedBackground(false)
            binding.tvBottomPriceStr.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")))
        }

        // 各个方案名称
        binding.tvPlanName.text = item.commodityName

        bindPriceInfo(
            item.configJson, item.showDayAmountStr, binding.tvPlanCustomPriceRmbUnitPrefix,
            binding.tvPlanCustomPrice, binding.tvPlanCustomPriceSuffix
        )
        // specialTag 1 shows the approval image with a 31dp left tag padding; any other value
        // hides it and uses 8dp. An empty showDoc hides both the tag and the image.
        if (StringUtils.isNotEmpty(item.showDoc)) {
            if (item.specialTag == 1) {
                binding.ivImgApproval.visibility = View.VISIBLE
                binding.tvTopTag.setPadding(
                    DensityUtils.dp2px(31, helper.itemView.context), binding.tvTopTag.paddingTop,
                    binding.tvTopTag.paddingRight, binding.tvTopTag.paddingBottom
                )
            } else {
                binding.ivImgApproval.visibility = View.INVISIBLE
                binding.tvTopTag.setPadding(
                    DensityUtils.dp2px(8, helper.itemView.context), binding.tvTopTag.paddingTop,
                    binding.tvTopTag.paddingRight, binding.tvTopTag.paddingBottom
                )
            }
            binding.tvTopTag.text = item.showDoc
            binding.tvTopTag.visibility = View.VISIBLE
        } else {
            binding.tvTopTag.visibility = View.INVISIBLE
            binding.ivImgApproval.visibility = View.INVISIBLE
        }

        // A null total leaves the bottom text as the view last had it.
        item.showTotalAmountStr?.let {
            binding.tvBottomPriceStr.text = it
        }
    }

    // Prefers the price parts from the config JSON, falling back to splitting the day amount string
    fun bindPriceInfo(
        configJson: String?,
        showDayAmountStr: String?,
        tvPlanCustomPriceRmbUnitPrefix: TextView,
        tvPlanCustomPrice: TextView,
        tvPlanCustomPriceSuffix: TextView
    ) {
        // A JSON parse error, or any other exception in the block, switches to the string split.
        // Keys that are missing come back from optString as empty strings and blank their views.
        if (StringUtils.isNotEmpty(configJson)) {
            try {
                val jsonObject = JSONObject(configJson!!)
                val prefix = jsonObject.optString(StringDecryptor.decrypt("", ""))
                val price = jsonObject.optString(StringDecryptor.decrypt("", ""))
                val suffix = jsonObject.optString(StringDecryptor.decrypt("", ""))
                tvPlanCustomPriceRmbUnitPrefix.text = prefix
                tvPlanCustomPrice.text = price
                FontHelper.applyFont(mContext, tvPlanCustomPrice, false, StringDecryptor.decrypt("", ""))
                tvPlanCustomPriceSuffix.text = suffix
            } catch (e: Exception) {
                applyPriceParts(
                    showDayAmountStr, tvPlanCustomPriceRmbUnitPrefix, tvPlanCustomPrice,
                    tvPlanCustomPriceSuffix
                )
            }
        } else {
            applyPriceParts(
                showDayAmountStr, tvPlanCustomPriceRmbUnitPrefix, tvPlanCustomPrice,
                tvPlanCustomPriceSuffix
            )
        }
    }

    // Splits the amount into its first character, the part up to the separator and the rest
    fun applyPriceParts(
        showDayAmountStr: String?,
        tvPlanCustomPriceRmbUnitPrefix: TextView,
        tvPlanCustomPrice: TextView,
        tvPlanCustomPriceSuffix: TextView
    ) {
        // Null or empty input leaves the views untouched.
        if (showDayAmountStr.isNullOrEmpty()) {
            return
        }
        try {
            // With the separator first found at index 2 of a 5-character string, the parts are
            // character 0, character 1, and characters 2 to 4. An index of -1 or 0 makes substring
            // throw; the exception is printed after the prefix has already been set.
            val separatorIndex = showDayAmountStr.indexOf(StringDecryptor.decrypt("", ""))
            tvPlanCustomPriceRmbUnitPrefix.text = showDayAmountStr.first().toString()
            tvPlanCustomPrice.text = showDayAmountStr.substring(1, separatorIndex)
            FontHelper.applyFont(mContext, tvPlanCustomPrice, false, StringDecryptor.decrypt("", ""))
            tvPlanCustomPriceSuffix.text = showDayAmountStr.substring(separatorIndex, showDayAmountStr.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Repeating the current position is a no-op. Otherwise both the old and new rows are notified
     * so each rebinds with its new selection state.
     */
    fun setSelectedPosition(newSelectedPosition: Int) {
        val lastSelectedPosition = selectedPosition
        if (newSelectedPosition == lastSelectedPosition) {
            return
        }
        selectedPosition = newSelectedPosition
        notifyItemChanged(lastSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

}
