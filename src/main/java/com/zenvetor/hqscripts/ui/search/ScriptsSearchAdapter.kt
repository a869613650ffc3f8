/*
 * Search results reuse the base adapter's row binding and click handling, and submit only forwards
 * to submitList.
 */
package com.zenvetor.hqscripts.ui.search

import com.zenvetor.hqscripts.ui.home.HomeFragmentCallbacks
import com.zenvetor.hqscripts.ui.home.ScriptsListAdapter
import model.ScriptItem

/** Search results; a click opens the script. */
class ScriptsSearchAdapter(callbacks: HomeFragmentCallbacks) : ScriptsListAdapter(callbacks) {
    fun submit(list: List<ScriptItem>) = submitList(list)
}
