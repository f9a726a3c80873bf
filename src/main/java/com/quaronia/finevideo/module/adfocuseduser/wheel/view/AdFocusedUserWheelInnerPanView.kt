/*
 * Draws a prize wheel from a config's reward items: one equal sector per item with alternating
 * fill, the item's name along the sector's chord and an icon chosen by reward type. It also runs a
 * spin animation meant to stop on a sector whose type matches the configured winning reward. Each
 * draw rebuilds a map from reward type to the angle ranges of its sectors, and spin reads that
 * map, so a draw must run for the current config before spin is called. spin drives an
 * ObjectAnimator on this view; its update listener copies each animated value into angle, and its
 * lifecycle listener toggles wheeling and notifies a WheelListener. Decoded icons are cached per
 * reward type.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelNextRewardConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelRewardType

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random

import unnamed.DensityUtils
import unnamed.StringDecoder

class AdFocusedUserWheelInnerPanView : View {
    /**
     * Receives the start and end of a spin animation; both calls are suppressed when spin was
     * called with skipCallbacks set to true.
     */
    interface WheelListener {
        fun onWheelStart()
        fun onWheelEnd()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    companion object {
        // Multiplied by HALF_DIVISOR in spin, so every spin adds 6 full turns (2160 degrees)
        // before the target angle.
        private const val SPIN_ROUNDS = 3
        private const val HALF_DIVISOR = 2
    }

    /**
     * Half of the configured diameter resource; it sizes the square drawing bounds and scales the
     * icon inset.
     */
    private var radius: Float = resources.getDimension(R.dimen.ad_focused_user_wheel_inner_pan_diameter) / 2

    // 绘制列表数据
    private var config: AdFocusedUserActivityWheelConfig? = null
    private var angle = 0f
    /**
     * Read by the animator listener when a spin starts and ends; spin sets it before cancelling,
     * so a cancelled earlier spin reports its end under the new flag.
     */
    private var skipCallbacks = false
    /**
     * True from animation start until animation end, including an end caused by cancel.
     */
    var wheeling = false
    private var sweepAngle = 0f
    /**
     * Maps a reward type to the [start, end] degree ranges of its sectors, measured clockwise from
     * the top of the wheel; several sectors can share one type.
     */
    private val sectorRanges = hashMapOf<Int, ArrayList<Pair<Float, Float>>>()

    /**
     * Holds one decoded bitmap per reward type, so each resource is decoded at most once per type
     * while this view lives.
     */
    private val bitmapCache = hashMapOf<Int, Bitmap>()

    var wheelListener: WheelListener? = null

    /**
     * Appends a range under its type and ignores an exact duplicate pair, so redrawing the same
     * layout cannot add the same range twice.
     */
    fun addSegmentRange(key: Int, value: Pair<Float, Float>) {
        if (!sectorRanges.containsKey(key)) {
            sectorRanges[key] = arrayListOf(value)
        } else {
            var pairs = sectorRanges[key] ?: arrayListOf<Pair<Float, Float>>()
            if (pairs.any { it == value }) return
            pairs.add(value)
            sectorRanges[key] = pairs
        }
    }

    /**
     * Stores the config and requests a redraw, and that redraw rebuilds sectorRanges and
     * sweepAngle for the new items.
     */
    fun setConfig(config: AdFocusedUserActivityWheelConfig) {
        this.config = config
        invalidate()
    }

    /**
     * 计算目标角度
     */
    private fun computeTargetAngle(nextRewardConfig: AdFocusedUserWheelNextRewardConfig): Float {
        // Returns 0 when no sector has the winning type or no draw has filled sectorRanges yet;
        // spin then targets a whole turn.
        val pairs = sectorRanges[nextRewardConfig.type]
        if (pairs.isNullOrEmpty()) return 0f
        // Picks one of the sectors with the winning type at random, then adds 1 up to sweepAngle/2
        // - 2 degrees past its start. Example with 6 items: sweep is 60 and the offset is 1..28.
        // The upper bound is exclusive, so sweepAngle/2 - 1 must exceed 1.
        val pair = pairs[Random.nextInt(pairs.size)]
        val nextAngle = pair.first
        val moveAngle = Random.nextInt(1, (sweepAngle / HALF_DIVISOR).toInt() - 1)

        var targetAngle = nextAngle + moveAngle
        // Wraps values above 360 and mirrors negative values. Example: the top sector's range
        // starts at -30, so -30 + 10 = -20 becomes 20, which still lies inside that sector's
        // -30..30 range.
        return if (targetAngle > 360) {
            targetAngle % 360
        } else if (targetAngle < 0) abs(targetAngle) else targetAngle
    }

    private fun drawWheel(canvas: Canvas?) {
        canvas ?: return
        val lotteryResponses = config?.lotteryResponses
        lotteryResponses ?: return

        if (lotteryResponses.isEmpty()) {
            // 不绘制
            return
        }

        // Sectors are laid out in position order, with index 0 centred at the top of the wheel.
        val sevenTimesVip = lotteryResponses.sortedBy { it.position }
        // 奖励项的个数
        val rewardItemSize = sevenTimesVip.size

        // 扇形角度
        sweepAngle = (360f / rewardItemSize)
        // Canvas angles start at 3 o'clock and go clockwise. The first sector starts at -sweep/2 -
        // 90, which centres it at the top. With 6 items this is -30 - 90 = -120, so it spans
        // -120..-60.
        var startAngle = -sweepAngle
        val rewardBitmapRadianOffset = 90

        wheelBounds.set(0f, 0f, radius * 2, radius * 2)
        val centerPoint = floatArrayOf(wheelBounds.centerX() , wheelBounds.centerY())

        // Ranges are rebuilt on every draw so they always match the latest config and sweepAngle.
        sectorRanges.clear()

        startAngle /= 2
        startAngle -= rewardBitmapRadianOffset

        repeat(rewardItemSize) {
            val rewardItemResponse = sevenTimesVip[it]
            // Adding 90 converts canvas angles to top-based angles. With 6 items, item 0 records
            // -30..30 and item 1 records 30..90.
            addSegmentRange(rewardItemResponse.type, (startAngle + rewardBitmapRadianOffset) to (startAngle + sweepAngle + rewardBitmapRadianOffset))

            // Even-indexed sectors use the decoded colour and odd-indexed sectors are white.
            sectorPaint.color =
                if (it % 2 == 0) Color.parseColor(StringDecoder.decode("", "")) else Color.WHITE

            // 奖励项的扇形
            canvas.drawArc(wheelBounds, startAngle, sweepAngle, true, sectorPaint)

            val metadataString = rewardItemResponse.name
            // 让文字旋转
            textPath.reset()
            textPath.arcTo(wheelBounds, startAngle, sweepAngle)
            pathMeasure.setPath(textPath, false)
            val arcCenterPoint = floatArrayOf(0f, 0f)

            // Takes the arc's midpoint and, just below, its two endpoints, so the chord between
            // the endpoints can serve as the text baseline.
            pathMeasure.getPosTan(pathMeasure.length / HALF_DIVISOR, arcCenterPoint, null)

            val startTextPathPoint = floatArrayOf(0f, 0f)

            val endTextPathPoint =
                floatArrayOf(0f, 0f)

            pathMeasure.getPosTan(0f, startTextPathPoint, null)
            pathMeasure.getPosTan(pathMeasure.length, endTextPathPoint, null)

            textPath.reset()
            textPath.moveTo(startTextPathPoint[0], startTextPathPoint[1])
            textPath.lineTo(endTextPathPoint[0], endTextPathPoint[1])
            pathMeasure.setPath(textPath, false)
            val chordCenterPoint =
                floatArrayOf(0f, 0f)

            pathMeasure.getPosTan(pathMeasure.length / HALF_DIVISOR, chordCenterPoint, null)

            // This is the distance between the arc midpoint and the chord midpoint, the sagitta of
            // the sector. For a 60-degree sector it equals radius × (1 - cos 30°), about 0.134 ×
            // radius.
            val dimen2 = sqrt(
                (arcCenterPoint[0] - chordCenterPoint[0]).pow(2)
                        + (arcCenterPoint[1] - chordCenterPoint[1]).pow(2)
            )


            // 文字与平分抽奖项所在分割线之间的间隙
            val textOriginMinOffset = DensityUtils.dp2px(11, context).toFloat()

            // 文字与平分抽奖项所在分割线之间的实际间隙，用于绘制文字时，实际的相对于textOriginMinOffset的偏移量
            var textOffset = textOriginMinOffset
            // Both branches reduce to 2 × 11dp - sagitta. Example: with 11dp = 33px and a sagitta
            // of 20px, the vertical offset from the chord is 46px.
            if (dimen2 > textOriginMinOffset) {
                textOffset -= dimen2 - textOriginMinOffset
            } else {
                textOffset += textOriginMinOffset - dimen2
            }

            val metadataWidth = textPaint.measureText(metadataString)
            // 针对 metadataWidth 的 /2 操作，让文字在对应平分线的起点为轴，向两边展开
            val offset = pathMeasure.length / HALF_DIVISOR - (metadataWidth / HALF_DIVISOR)
            // textPath is now the straight chord, so the name is drawn straight and centred on the
            // chord's midpoint rather than curved along the arc.
            canvas.drawTextOnPath(metadataString, textPath, offset, textOffset, textPaint)

            // 画奖励内容的图片
            val rewardBitmap = getRewardBitmap(rewardItemResponse.type)
            val iconSize = DensityUtils.dp2px(44, context)
            val halfIconSize = iconSize / HALF_DIVISOR

            // Reuses textPath for a line from the arc midpoint to the wheel centre; the icon
            // centre below is computed directly on that line.
            textPath.reset()
            textPath.moveTo(arcCenterPoint[0], arcCenterPoint[1])
            textPath.lineTo(centerPoint[0], centerPoint[1])

            // 图片中心沿弧中点到圆心方向的偏移比例
            val iconOffsetRatio = (DensityUtils.dp2px(31, context) + halfIconSize) / radius
            // Moves from the arc midpoint toward the centre by ratio × radius, which is 31dp +
            // half the icon size. This leaves the icon's outer edge 31dp inside the rim.
            var cy: Float =
                arcCenterPoint[1].plus(
                    iconOffsetRatio * (centerPoint[1] - arcCenterPoint[1])
                )
            val cx: Float =
                arcCenterPoint[0].plus(
                    iconOffsetRatio * (centerPoint[0] - arcCenterPoint[0])
                )

            bitmapRect.set(
                cx - halfIconSize,
                cy - halfIconSize,
                cx + halfIconSize,
                cy + halfIconSize
            )
            bitmapMatrix.reset()
            bitmapMatrix.postScale(1f, 1f)
            // Rotates each icon by its sector's angle from the top sector, so every icon faces
            // outward like item 0's upright icon.
            val rotateAngle = it * sweepAngle
            bitmapMatrix.postRotate(rotateAngle, bitmapRect.centerX(), bitmapRect.centerY())
            // Expands bitmapRect to the bounding box of the rotated square, which matches the
            // larger bitmap produced by createBitmap with the same rotation.
            bitmapMatrix.mapRect(bitmapRect)
            val matrixRewardBitmap = Bitmap.createBitmap(rewardBitmap, 0, 0, rewardBitmap.width, rewardBitmap.height, bitmapMatrix, true)

            canvas.drawBitmap(matrixRewardBitmap, null, bitmapRect, bitmapPaint)

            startAngle += sweepAngle
        }
    }

    /**
     * 根据奖励内容的类型，获取对应的本地图片
     */
    private fun getRewardBitmap(type: Int): Bitmap {
        // Types that match no case fall back to the gift box image and are then cached under their
        // own type.
        var resId = R.mipmap.img_activity_ad_focused_user_wheel_reward_gift_box
        when (type) {
            AdFocusedUserWheelRewardType.FULL_LIFE_VIP.type -> {
                // 终生会员
                resId = R.mipmap.img_activity_ad_focused_user_wheel_reward_full_life_vip
            }
            AdFocusedUserWheelRewardType.WEEK_VIP.type -> {
                // 一周会员
                resId = R.mipmap.img_activity_ad_focused_user_wheel_reward_week_vip
            }
            AdFocusedUserWheelRewardType.SINGLE_TIME_CARD.type -> {
                // 翻牌机会卡
                resId = R.mipmap.img_activity_ad_focused_user_wheel_reward_single_time_card
            }
            AdFocusedUserWheelRewardType.TWICE_TIMES_CARD.type -> {
                // 翻牌机会卡×2
                resId = R.mipmap.img_activity_ad_focused_user_wheel_reward_twice_times_card
            }
            AdFocusedUserWheelRewardType.THREE_TIMES_CARD.type -> {
                // 翻牌机会卡×3
                resId = R.mipmap.img_activity_ad_focused_user_wheel_reward_three_times_card
            }
            AdFocusedUserWheelRewardType.GIFT_BOX.type -> {
                // 礼盒
                resId = R.mipmap.img_activity_ad_focused_user_wheel_reward_gift_box
            }

            else -> {
            }
        }
        // On a cache miss, decodes the resource once and stores it under the type, so later draws
        // reuse the same bitmap.
        return if (bitmapCache.containsKey(type) && bitmapCache[type] != null) bitmapCache[type]!! else {
            BitmapFactory.decodeResource(context.resources, resId).also {
                bitmapCache[type] = it
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawWheel(canvas)
    }

    /**
     * 旋转转盘
     * @param skipCallbacks 是否跳过开始与结束的回调
     */
    fun spin(skipCallbacks: Boolean = false) {
        // Does nothing until setConfig has been called.
        config ?: return
        this.skipCallbacks = skipCallbacks
        // Cancelling a running animation also fires its end listener, which clears wheeling and
        // normalizes angle before the new values are set.
        animator.cancel()
        val nextRewardConfig = config!!

        // The winning range is measured clockwise from the top, so turning the wheel by 360 minus
        // that angle brings the chosen point to the top.
        val targetAngle = 360 - nextRewardConfig.winConfigResponse.run {
            computeTargetAngle(this)
        }

        // Example: a target of 45 gives 360 - 45 = 315, and the animator runs from the current
        // angle to 2160 + 315 = 2475.
        val angle = (SPIN_ROUNDS * HALF_DIVISOR * 360) + targetAngle
        animator.setFloatValues(this@AdFocusedUserWheelInnerPanView.angle, angle)
        animator.start()
    }

    private val sectorPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
        // 抗锯齿
    }

    /**
     * 转盘画布
     */
    private val wheelBounds by lazy { RectF() }

    /**
     * 文字相关
     */
    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = DensityUtils.dp2px(12, context).toFloat()
            style = Paint.Style.FILL
            color =
                Color.parseColor(StringDecoder.decode("", ""))
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }
    private val textPath by lazy { Path() }
    private val pathMeasure by lazy {
        android.graphics.PathMeasure()
    }

    /**
     * 位图相关
     */
    private val bitmapRect by lazy { RectF() }
    private val bitmapMatrix by lazy { Matrix() }
    private val bitmapPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private val animator: ObjectAnimator by lazy {
        // The initial values are placeholders; spin replaces them with setFloatValues before each
        // start.
        ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), angle, angle).apply {
            duration = 3000L
            interpolator = AccelerateDecelerateInterpolator()
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        wheeling = true
                        if (!skipCallbacks) wheelListener?.onWheelStart()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        wheeling = false
                        if (!skipCallbacks) wheelListener?.onWheelEnd()
                        // Folds the final angle back into one turn, so the next spin starts from a
                        // small value. Example: 2475 % 360 = 315.
                        angle = if (angle  > 360) angle % 360 else abs(angle - 360)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                }
            )
            // Keeps the angle field equal to the animator's current value during the spin, and
            // onAnimationEnd reads it after the last update.
            addUpdateListener {
                angle = it.animatedValue as Float
            }
        }
    }

}
