// Stand-in for drake Net (com.drake.net.interfaces.ProgressListener): told a transfer's progress, at most once an
// interval (milliseconds) and once when it finishes.
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener(var interval: Long = 500) {
    internal var lastNotified = 0L

    abstract fun onProgress(p: Progress)
}
