/*
 * Each call runs one half of the recent VIP record banner cycle, using the activity's shared
 * slideAnimator and lampAnimator. When isRecentRecordShowing is true, it fills the banner with a
 * random record and animates it in. Otherwise it waits 3 seconds and animates the banner out. Each
 * call flips the flag, so calls alternate between the two branches. With viewBlockHeight 100, the
 * slide runs 0 to 100 on the fill call and 100 to 200 on the next.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider
import unnamed.GlideImageLoader
import unnamed.StringDecoder

/**
 * 最新会员列表滑动动画
 */
internal suspend fun animateRecentVipRecord(
    activity: VipActivity,
    lamps: List<RecentVipRecordResponse.LampsBean>,
    viewBlockHeight: Int
) {
    // 先取消之前的动画
    activity.lampAnimator?.cancel()

    if (activity.isRecentRecordShowing) {
        // 随机取一条记录
        val random = Random()
        // nextInt needs a positive bound, so lamps must not be empty here; an empty list throws
        // IllegalArgumentException.
        val lampsBean = lamps[random.nextInt(lamps.size)]
        // 头像
        val userHeadUrl = lampsBean.userHeadUrl
        // The two boolean flags are passed straight to the image loader.
        GlideImageLoader.loadEmptyHeadColored(
            activity,
            userHeadUrl,
            activity.binding.ivRecentVipRecordHead,
            true,
            false
        )
        // 用户名截取前4个字符
        activity.binding.tvRecentVipRecordContent.text =
            lampsBean.userName.take(4) + "" + lampsBean.timeMinutes + StringDecoder.decode("", "")
        activity.binding.tvRecentVipRecordRight.text = StringDecoder.decode("", "") + lampsBean.vipPackage
        // 重置起始位置
        activity.binding.clRecentVipRecord.translationY = 0f

        // The slide moves from the top by one block height, bringing the new record into place.
        activity.slideAnimator?.apply {
            setFloatValues(0f, viewBlockHeight.toFloat())
        }
        // lampAnimator runs 0 to 1 going in and 1 to 0 going out.
        activity.lampAnimator?.apply {
            setFloatValues(0f, 1f)
        }
    } else {
        // Only the delay runs on the provided dispatcher. The function resumes in the caller's
        // context before it touches the animators.
        withContext(DispatcherProvider.dispatcher()) {
            // 等待3s
            delay(3000)
        }

        // The slide continues from one block height to two, moving the banner down another block.
        activity.slideAnimator?.apply {
            // 当前view移动至下一层
            setFloatValues(
                viewBlockHeight.toFloat(),
                viewBlockHeight * 2f
            )
        }
        activity.lampAnimator?.apply {
            setFloatValues(1f, 0f)
        }
    }
    // The flag is flipped before the animators start, so the next call takes the other branch.
    activity.isRecentRecordShowing = !activity.isRecentRecordShowing
    // Safe calls skip whichever animator is null, and each non-null animator starts again with its
    // new values.
    activity.lampAnimator?.start()
    activity.slideAnimator?.start()
}
