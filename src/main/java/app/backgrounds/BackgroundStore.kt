/*
 * Builds the share card's colour choices, as a new list of backgrounds on each call.
 */
package app.backgrounds

import android.content.Context

/** The backgrounds the share card can take. */
class BackgroundStore private constructor(private val context: Context) {
    fun getBackgrounds(): List<BackgroundOption> =
        COLORS.map { BackgroundOption(context, it.toInt()) }

    companion object {
        /**
         * Kept as longs so the FF alpha byte fits; toInt gives the signed int colour Android uses.
         */
        private val COLORS = longArrayOf(0xFF0F3B46, 0xFF3A6B35, 0xFF6B3A5E, 0xFF8A5A14)

        /**
         * Only the application context is kept, so the store holds no activity.
         */
        fun get(context: Context) = BackgroundStore(context.applicationContext)
    }
}
