/*
 * Copies a background video from assets into a subfolder of the video cache directory. Success is
 * written into the caller's BooleanRef, so the caller reads it after this suspend call returns.
 */
package com.quaronia.finevideo.ui.activity

import com.blankj.utilcode.util.ResourceUtils
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref
import unnamed.StringDecoder

/**
 * 将背景视频从 assets 复制到缓存目录
 *
 * @param result 拷贝是否成功
 */
internal suspend fun copyBackgroundVideo(result: Ref.BooleanRef) {
    // 创建目标目录
    val targetFile = File(FileUtils.getVideoCacheDir() + File.separator + StringDecoder.decode("", ""))
    // mkdir creates only the last folder level, so the cache directory itself must already exist
    // for this to succeed.
    if (!targetFile.exists()) {
        targetFile.mkdir()
    }
    // 将背景视频文件拷贝至本地
    result.element = ResourceUtils.copyFileFromAssets(
        StringDecoder.decode("", ""),
        targetFile.absolutePath
    )
}
