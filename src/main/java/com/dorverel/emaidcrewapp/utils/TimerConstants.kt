/*
 * Holds one shared timer interval constant, 1000, for timer code.
 */
package com.dorverel.emaidcrewapp.utils

object TimerConstants {
    const val TIMER_INTERVAL = 1000
}
