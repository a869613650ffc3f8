/*
 * The sections reader's adapter draws each ContentItem as one TextView at the text size held by
 * ScriptsSectionsViewModel, and the args class reads the script id from the navigation Bundle. The
 * adapter collects viewModel.size in the fragment's view lifecycle scope, so a size change rebinds
 * every row. The adapter must be built after the fragment's view exists, because
 * viewLifecycleOwner throws before that.
 */
package com.zenvetor.hqscripts.ui.scripts.sections

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.RecyclerView
import com.zenvetor.hqscripts.R
import com.zenvetor.hqscripts.ui.home.HomeFragmentCallbacks
import content.ContentItem
import kotlinx.coroutines.launch

/** The blocks of a script: HTML for script blocks, plain text for quotes and notes, at the reader's text size. */
class ScriptsSectionsAdapter(
    context: Context?,
    private var items: List<ContentItem>,
    private val callbacks: HomeFragmentCallbacks,
    private val viewModel: ScriptsSectionsViewModel,
    private val fragment: Fragment,
) : RecyclerView.Adapter<ScriptsSectionsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    init {
        // The open reader follows a size changed in FormatTextDialog.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.size.collect { notifyDataSetChanged() }
        }
    }

    fun submitItems(list: List<ContentItem>) {
        items = list
    }

    fun getItem(position: Int) = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.scripts_section_item, parent, false) as TextView
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Size is set on every bind so recycled rows pick up the latest value.
        holder.text.textSize = viewModel.size.value
        // The when covers every subtype of the sealed ContentItem, so a new subtype will not
        // compile until it is handled here. Only script blocks are parsed as HTML.
        holder.text.text = when (val item = items[position]) {
            is ContentItem.Script -> Html.fromHtml(item.block.html, Html.FROM_HTML_MODE_LEGACY)
            is ContentItem.Quote -> item.highlightedText
            is ContentItem.Note -> item.noteText
        }
    }
}

/** Arguments of scriptsSectionsFragment (navigation safe-args form): the script id. */
data class ScriptsSectionsArgs(val id: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScriptsSectionsArgs {
            bundle.classLoader = ScriptsSectionsArgs::class.java.classLoader
            // A missing id key gives 0.
            return ScriptsSectionsArgs(bundle.getInt("id", 0))
        }
    }
}
