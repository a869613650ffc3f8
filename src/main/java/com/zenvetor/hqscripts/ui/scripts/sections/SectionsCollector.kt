/*
 * Passes each list the section flow emits to the fragment's adapter, then redraws every row
 * because notifyDataSetChanged carries no change details.
 */
package com.zenvetor.hqscripts.ui.scripts.sections

import kotlinx.coroutines.flow.FlowCollector
import content.ContentItem

internal class SectionsCollector(
    private val fragment: ScriptsSectionsFragment,
) : FlowCollector<List<ContentItem>> {
    override suspend fun emit(value: List<ContentItem>) = emitSections(value)

    private fun emitSections(value: List<ContentItem>) {
        fragment.adapter.submitItems(value)
        fragment.adapter.notifyDataSetChanged()
    }
}
