/*
 * Tells whether a Calendar falls on today's date by matching its year and day-of-year with
 * Calendar.getInstance().
 */
package net.ixnolio.mcb.features.ramadan

import java.util.Calendar

fun Calendar.isToday(): Boolean {
    val today = Calendar.getInstance()
    return today.get(Calendar.YEAR) == this.get(Calendar.YEAR) &&
        today.get(Calendar.DAY_OF_YEAR) == this.get(Calendar.DAY_OF_YEAR)
}
