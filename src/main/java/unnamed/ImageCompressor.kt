package unnamed

import android.content.Context
import com.blankj.utilcode.util.PathUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/** Compresses a picture with Luban into the app's cache; the listener is told the result. */
object ImageCompressor {
    fun compress(context: Context, path: String, listener: OnCompressListener) {
        Luban.with(context)
            .load(path)
            .ignoreBy(100)
            .setTargetDir(PathUtils.getInternalAppCachePath())
            .setCompressListener(listener)
            .launch()
    }
}
