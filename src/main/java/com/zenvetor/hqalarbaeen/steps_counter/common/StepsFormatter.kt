/*
 * Splits minutes by integer division into whole hours and the remaining minutes; Locale.ENGLISH
 * keeps the digits ASCII. An input of 60 gives 1 hour and 0 minutes.
 */
package com.zenvetor.hqalarbaeen.steps_counter.common

import java.util.Locale

/**
 * Formats a walking time given in minutes, e.g. 95 gives "1 ساعة و 35 دقيقة" and 40 gives
 * "40 دقيقة".
 */
object StepsFormatter {
    @JvmStatic
    fun format(minutes: Int): String {
        val hours = minutes / 60
        val rest = minutes % 60
        return if (hours > 0) {
            String.format(Locale.ENGLISH, "%d ساعة و %d دقيقة", hours, rest)
        } else {
            String.format(Locale.ENGLISH, "%d دقيقة", rest)
        }
    }
}
