/*
 * Turns FaceIcon entries into option cards for a list. The actionType code picks three things
 * through three when blocks that match each other: the icon, the colour of the title and
 * description text, and the card background. Code 10 is split again by whether redirectJson is
 * empty, and any code not listed falls back to the photo-studio look. A corner tag appears only
 * when the item's tag text and colour pass the checks in convert. A tap on the whole card passes
 * the FaceIcon to the optional listener.
 */
package com.quaronia.finevideo.module.main.play_ways.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import unnamed.GlideImageLoader
import unnamed.StringDecoder
import unnamed.isNotNullOrEmpty

/**
 * 玩法选项适配器
 */
class PlayWaysOptionAdapter(
    data: MutableList<FaceIcon>,
    val listener: OnOptionClickListener?,
) : BaseQuickAdapter<FaceIcon, BaseViewHolder>(R.layout.item_play_ways_option, data) {

    /**
     * Runs for each visible row. The icon, texts, colours, background, tag and click handler are
     * all set again on every call, so a reused holder shows nothing left over from an earlier
     * item.
     */
    override fun convert(holder: BaseViewHolder, itemData: FaceIcon) {
        val context = holder.itemView.context
        val ivImage = holder.getView<ImageView>(R.id.iv_image)

        // 图标
        loadIconImage(context, ivImage, itemData)

        // 包含整个item
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)

        val tvTag = holder.getView<TextView>(R.id.tv_tag)
        // title
        holder.setText(com.quaronia.base.R.id.tv_title, itemData.name)
        // desc
        holder.setText(R.id.tv_desc, itemData.specialTopicDescribe)

        // 设置ColorRgb
        val textColorRgb = getTitleColor(itemData)
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a colour name and throws
        // IllegalArgumentException on anything else. The parsed value goes to both the title and
        // the description, so they always share one colour.
        val textColor = Color.parseColor(textColorRgb)
        holder.setTextColor(com.quaronia.base.R.id.tv_title, textColor)
        holder.setTextColor(R.id.tv_desc, textColor)

        // 设置背景
        clItem.setBackgroundResource(getBackgroundResId(itemData))
        // tag
        if (itemData.iconTag.isNotNullOrEmpty()
            && itemData.specialTopicColor.isNotNullOrEmpty()
            && itemData.specialTopicColor.startsWith(StringDecoder.decode("", ""))
        ) {
            // This branch runs only when iconTag is non-empty, specialTopicColor is non-empty and
            // specialTopicColor starts with the prefix returned by StringDecoder.
            tvTag.visibility = View.VISIBLE
            tvTag.text = itemData.iconTag
            // createTagBackground throws if specialTopicColor cannot be parsed. The catch then
            // hides the tag, so it is never left on screen without its background.
            try {
                val tagBackgroundDrawable = createTagBackground(itemData.specialTopicColor)
                tvTag.setBackgroundDrawable(tagBackgroundDrawable)

            } catch (e: Exception) {
                tvTag.visibility = View.GONE
            }
        } else {
            // Hiding the tag in this branch matters because a reused holder may still show a tag
            // from the item it held before.
            tvTag.visibility = View.GONE
        }

        // The listener may be null, and then a tap is ignored.
        clItem.setOnClickListener { listener?.onOptionClick(itemData) }

    }

    /**
     * Picks a WebP resource from actionType and hands it to GlideImageLoader. For example, code 10
     * with a non-empty redirectJson gives ic_home_id_photo, code 10 with an empty one gives
     * ic_home_photo_studio, and an unlisted code such as 9 or 0 also gives ic_home_photo_studio.
     */
    fun loadIconImage(content: Context, imageView: ImageView, data: FaceIcon) {
        GlideImageLoader.loadWebpResource(
            content,
            when (data.actionType) {
                // 证件照 / 写真馆
                10 -> {
                    if (data.redirectJson.isNotNullOrEmpty()) {
                        R.mipmap.ic_home_id_photo
                    } else {
                        R.mipmap.ic_home_photo_studio
                    }
                }
                // 漫画风
                1 -> {
                    R.mipmap.ic_home_jpcartoon
                }
                // 美人出片
                2 -> {
                    R.mipmap.ic_home_face_pretty
                }
                // 年龄变换
                3 -> {
                    R.mipmap.ic_home_age_generation
                }
                // 照片转视频
                4 -> {
                    R.mipmap.ic_home_convert_photo
                }
                // 图片动画
                5 -> {
                    R.mipmap.ic_home_image_animation
                }
                // 换性别
                6 -> {
                    R.mipmap.ic_home_swap_gender
                }
                // 设计发型
                7 -> {
                    R.mipmap.ic_home_hair_style
                }
                // AI换脸
                8 -> {
                    R.mipmap.ic_home_ai_change_face
                }
                // 抠图
                12 -> {
                    R.mipmap.ic_home_image_matting
                }
                // 宝宝生成
                11 -> {
                    R.mipmap.ic_home_baby_predict
                }

                else -> {
                    R.mipmap.ic_home_photo_studio
                }
            }, imageView
        )

    }

    /**
     * Builds a rectangle filled with the given colour. cornerRadii takes four x/y pairs in the
     * order top-left, top-right, bottom-right, bottom-left, so only the top-left and bottom-right
     * corners are rounded, at 12dp converted to pixels. Color.parseColor throws
     * IllegalArgumentException on a bad string, and convert catches it.
     */
    fun createTagBackground(specialTopicColor: String): GradientDrawable {

        val radius = SizeUtils.dp2px(12f).toFloat()
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor(specialTopicColor))
            cornerRadii = floatArrayOf(
                radius, radius,   // top-left
                0f, 0f,           // top-right
                radius, radius,   // bottom-right
                0f, 0f            // bottom-left
            )
        }
    }

    /**
     * Returns the text colour string for each actionType, with the same branches as loadIconImage
     * and getBackgroundResId. convert parses the result with Color.parseColor outside any try
     * block, so every value returned here has to be in a form that Color.parseColor accepts.
     */
    fun getTitleColor(data: FaceIcon): String {
        when (data.actionType) {
            // 证件照 / 写真馆
            10 -> {
                if (data.redirectJson.isNotNullOrEmpty()) {
                    return StringDecoder.decode("", "")
                } else {
                    return StringDecoder.decode("", "")
                }
            }
            // 漫画风
            1 -> {
                return StringDecoder.decode("", "")
            }
            // 美人出片
            2 -> {
                return StringDecoder.decode("", "")
            }
            // 年龄变换
            3 -> {
                return StringDecoder.decode("", "")
            }
            // 照片转视频
            4 -> {
                return StringDecoder.decode("", "")
            }
            // 图片动画
            5 -> {
                return StringDecoder.decode("", "")
            }
            // 换性别
            6 -> {
                return StringDecoder.decode("", "")
            }
            // 设计发型
            7 -> {
                return StringDecoder.decode("", "")
            }
            // AI换脸
            8 -> {
                return StringDecoder.decode("", "")
            }
            // 抠图
            12 -> {
                return StringDecoder.decode("", "")
            }
            // 宝宝生成
            11 -> {
                return StringDecoder.decode("", "")
            }

            else -> {
                return StringDecoder.decode("", "")
            }
        }
    }

    /**
     * Returns the card background resource, following the same branches as loadIconImage. For
     * example, code 12 gives bg_play_ways_option_image_matting to go with the
     * ic_home_image_matting icon. A new actionType has to be added to all three when blocks, or it
     * gets the photo-studio fallback in whichever block lacks it.
     */
    fun getBackgroundResId(data: FaceIcon): Int {
        return when (data.actionType) {
            // 证件照 / 写真馆
            10 -> {
                if (data.redirectJson.isNotNullOrEmpty()) {
                    R.mipmap.bg_play_ways_option_id_photo
                } else {
                    R.mipmap.bg_play_ways_option_photo_studio
                }
            }
            // 漫画风
            1 -> {
                R.mipmap.bg_play_ways_option_cartoon
            }
            // 美人出片
            2 -> {
                R.mipmap.bg_play_ways_option_face_pretty
            }
            // 年龄变换
            3 -> {
                R.mipmap.bg_play_ways_option_age_gendration
            }
            // 照片转视频
            4 -> {
                R.mipmap.bg_play_ways_option_covert_photo
            }
            // 图片动画
            5 -> {
                R.mipmap.bg_play_ways_option_image_animation
            }
            // 换性别
            6 -> {
                R.mipmap.bg_play_ways_option_swap_gender
            }
            // 设计发型
            7 -> {
                R.mipmap.bg_play_ways_option_hair_style
            }
            // AI换脸
            8 -> {
                R.mipmap.bg_play_ways_option_ai_face
            }
            // 抠图
            12 -> {
                R.mipmap.bg_play_ways_option_image_matting
            }
            // 宝宝生成
            11 -> {
                R.mipmap.bg_play_ways_option_baby_predict
            }

            else -> {
                R.mipmap.bg_play_ways_option_photo_studio
            }
        }
    }


    /**
     * Receives the FaceIcon of the card that was tapped, as passed from the click handler set in
     * convert.
     */
    interface OnOptionClickListener {
        fun onOptionClick(option: FaceIcon)
    }


}
