package com.zenvetor.haqibatelmomenquran.controllers.reader.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * A reader list adapter whose rows can be highlighted by adapter position.
 */
abstract class HighlightableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Highlights the row at index; with timer set the highlight is removed again after a delay. */
    abstract fun highlight(index: Int, timer: Boolean)

    /** Removes the highlight and refreshes the row at index. */
    abstract fun clearHighlight(index: Int)
}
