/*
 * Implementers get one call per chosen search result and one when the search is reset; nothing
 * else is reported.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import quran.model.Ayah

/**
 * Receives a chosen search result: a 1-based page with no ayah for a page result, or the ayah for
 * a surah or ayah result. onClear is called when the query is cleared.
 */
interface SearchActionListener {
    fun onResultSelected(page: Int, ayah: Ayah?)

    fun onClear()
}
