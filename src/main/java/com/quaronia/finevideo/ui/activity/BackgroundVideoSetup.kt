/*
 * Starts the looping background video on the activity's view and reveals the view 500 ms later.
 */
package com.quaronia.finevideo.ui.activity

import android.view.View

/**
 * 设置背景视频
 */
internal suspend fun setupBackgroundVideo(activity: VipActivity) {
    // The binding, observer and path provider all belong to the activity passed in.
    val vvBg = activity.binding.vvBg
    // 绑定生命周期
    activity.lifecycle.addObserver(activity.lifecycleObserver)
    // 设置视频本地地址
    vvBg.setVideoPath(activity.backgroundVideoProvider.getBackgroundVideoPath())
    // 开始播放
    vvBg.start()
    // 播放完成后重新播放
    vvBg.setOnCompletionListener {
        // Restarting on completion makes the video loop.
        vvBg.start()
    }
    // 延迟显示视频视图
    vvBg.postDelayed({ vvBg.visibility = View.VISIBLE }, 500)
}
