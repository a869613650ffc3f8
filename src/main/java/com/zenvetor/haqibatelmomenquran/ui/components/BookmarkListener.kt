/*
 * Single-method callback; the position is passed with the item so the receiver can address that
 * row in the adapter.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import com.zenvetor.haqibatelmomenquran.data.models.BookmarkItem

/** Receives a long-pressed bookmark row and its adapter position. */
interface BookmarkListener {
    fun onLongPressed(position: Int, item: BookmarkItem)
}
