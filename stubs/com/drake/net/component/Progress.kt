// Stand-in for drake Net (com.drake.net.component.Progress): how much of a transfer is done.
package com.drake.net.component

class Progress(var currentByteCount: Long = 0, var totalByteCount: Long = -1, var finish: Boolean = false) {
    /** Percent done, 0..100; 0 while the total is unknown. */
    fun progress(): Int = if (totalByteCount <= 0) 0 else (currentByteCount * 100 / totalByteCount).toInt()
}
