package com.zenvetor.hqscripts.ui.scripts.sections

import kotlinx.coroutines.flow.FlowCollector
import model.ScriptItem

internal class SectionsCollector(
    private val fragment: ScriptsSectionsFragment,
) : FlowCollector<List<ScriptItem>> {
    /**
     * Each emission replaces the whole list; the adapter must already be created, which
     * onCreateView does.
     */
    override suspend fun emit(value: List<ScriptItem>) = emitSections(value)

    private fun emitSections(value: List<ScriptItem>) {
        fragment.adapter.submitItems(value)
        fragment.adapter.notifyDataSetChanged()
    }
}
