/*
 * One-method callback; implement it to react when a contents row is tapped.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import com.zenvetor.haqibatelmomenquran.data.models.ContentsItem

/** Receives a tapped contents row (a surah or a juz). */
interface OnItemClickListener {
    fun onItemClick(item: ContentsItem)
}
