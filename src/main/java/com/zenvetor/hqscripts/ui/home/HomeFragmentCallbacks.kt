/*
 * Callback contract from the module's list adapters back to their hosting screen. Every method has
 * an empty default body, so a host overrides only the calls its adapters make and the others do
 * nothing.
 */
package com.zenvetor.hqscripts.ui.home

import model.ScriptArguments
import model.ScriptAttachment
import model.SectionTitle

/** What the module's lists report back to the screen hosting them; each screen handles the calls it needs. */
interface HomeFragmentCallbacks {
    fun showScriptNamesSheet(sectionType: String, title: SectionTitle) {}
    fun onScriptClicked(scriptId: Int) {}
    fun onFavoriteToggled(scriptId: Int) {}
    fun onRetry() {}
    fun onArgumentsChanged(args: ScriptArguments) {}
    fun openScripts(arguments: ScriptArguments) {}
    fun setSelectedPosition(position: Int) {}
    fun onAttachmentClicked(attachment: ScriptAttachment) {}
}

/** Click on a row of the bookmarked script names. */
interface ScriptNameClickListener {
    fun onBookmarkClick(position: Int)
}
