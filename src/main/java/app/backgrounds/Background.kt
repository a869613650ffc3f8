/*
 * A View can have only one parent at a time, so callers ask for a new one wherever a background is
 * shown.
 */
package app.backgrounds

import android.view.View

/** A background of the share card; each call gives a new view of it. */
interface Background {
    fun getView(): View
}
