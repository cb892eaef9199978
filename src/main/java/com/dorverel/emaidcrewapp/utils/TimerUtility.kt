/*
 * Formats an elapsed time in milliseconds as a zero-padded hours:minutes:seconds stopwatch string.
 */
package com.dorverel.emaidcrewapp.utils

import java.util.concurrent.TimeUnit

object TimerUtility {
    fun getFormattedStopWatch(ms: Long): String {
        var milliseconds = ms
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        milliseconds -= TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        milliseconds -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        // Leftover milliseconds are dropped: 3,725,400 ms gives 1 h, 2 min, 5 s, so "01:02:05";
        // hours above 99 print unpadded in full.
        return "${if (hours < 10) "0" else ""}$hours:" +
                "${if (minutes < 10) "0" else ""}$minutes:" +
                "${if (seconds < 10) "0" else ""}$seconds"
    }
}
