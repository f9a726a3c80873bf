package com.quaronia.finevideo.utils

import java.util.Calendar

/**
 * Time helpers: the current time, countdown text and day checks against today.
 */
object DateTimeUtils {

    fun getCurrentTime(): Long = System.currentTimeMillis()

    fun millisToSeconds(millis: Long): Long = millis / 1000

    /** [seconds] as mm:ss, or HH:mm:ss from one hour on. */
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) "%02d:%02d:%02d".format(hours, minutes, secs) else "%02d:%02d".format(minutes, secs)
    }

    /** Whether [time] (millis) falls on today's date. */
    fun isSameDay(time: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    fun isToday(time: Long): Boolean = isSameDay(time)

    /** A value fetched at [time] holds for the day it was fetched on. */
    fun isExpired(time: Long): Boolean = !isSameDay(time)
}
