/*
 * RecyclerView adapters and navigation helpers shared by the scripts screens, all drawing rows
 * with ScriptRowHolder. ScriptsListAdapter binds ScriptItem rows and routes a click through its
 * overridable onClick to HomeFragmentCallbacks, so subclasses change only that click.
 * ScriptNamesAdapter shows bookmarks with their selection as the activated state. ScriptAction
 * builds NavDirections to the sections reader, and ScriptNamesBottomSheet shows a title and
 * section type passed in its arguments.
 */
package com.zenvetor.hqscripts.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvetor.hqscripts.R
import model.ScriptArguments
import model.ScriptItem
import models.ScriptBookmark

/** Row holder of the module's text lists (layout scripts_row_item). */
class ScriptRowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.scripts_row_item, parent, false)
) {
    val title: TextView = itemView.findViewById(R.id.scripts_row_title)
    val subtitle: TextView = itemView.findViewById(R.id.scripts_row_subtitle)
}

/** The scripts of the home category; a click opens the script's sections. */
open class ScriptsListAdapter(protected val callbacks: HomeFragmentCallbacks) : RecyclerView.Adapter<ScriptRowHolder>() {
    private var items: List<ScriptItem> = emptyList()

    fun submitList(list: List<ScriptItem>) {
        items = list
        // The whole list is replaced and notifyDataSetChanged rebinds every row, with no diffing.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScriptRowHolder(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ScriptRowHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name()
        // Script rows show only the name, so the subtitle view from scripts_row_item is hidden.
        holder.subtitle.visibility = View.GONE
        holder.itemView.setOnClickListener { onClick(holder, item) }
    }

    protected open fun onClick(holder: ScriptRowHolder, item: ScriptItem) {
        // The click passes the script id, its name, the "script" type and its icon to
        // onArgumentsChanged. The host decides what to do with them.
        callbacks.onArgumentsChanged(ScriptArguments(item.id, item.name(), ScriptAction.TYPE_SCRIPT, item.icon()))
    }
}

/** Bookmarked script names; edit mode shows them selected. */
class ScriptNamesAdapter(private val listener: ScriptNameClickListener) : RecyclerView.Adapter<ScriptRowHolder>() {
    private var items: List<ScriptBookmark> = emptyList()

    /**
     * Returns the field itself, so a caller sees the same list the rows are bound from.
     */
    fun getItems(): List<ScriptBookmark> = items

    fun setItems(list: List<ScriptBookmark>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScriptRowHolder(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ScriptRowHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        holder.subtitle.text = item.description
        // An empty description hides the subtitle so the row collapses to the title. Any other
        // text shows it again, which resets a recycled row.
        holder.subtitle.visibility = if (item.description.isEmpty()) View.GONE else View.VISIBLE
        // isActivated follows isSelected on every bind, so a recycled row never keeps another
        // bookmark's selection.
        holder.itemView.isActivated = item.isSelected
        // The listener is given the script id of the row: the bookmark it stands for.
        holder.itemView.setOnClickListener { listener.onBookmarkClick(item.id) }
    }
}

/** Builds the navigation to a script (its sections reader) from a list row's arguments. */
object ScriptAction {
    const val TYPE_SCRIPT = "script"

    /**
     * Each call returns a fresh NavDirections to scriptsSectionsFragment whose Bundle holds id,
     * title and type under those keys.
     */
    fun create(id: Int, title: String, type: String): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.scriptsSectionsFragment
        override fun getArguments(): Bundle = bundleOf("id" to id, "title" to title, "type" to type)
    }
}

/** Bottom sheet headed by a section's title. */
class ScriptNamesBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.scripts_row_item, container, false)
        view.findViewById<TextView>(R.id.scripts_row_title).text = arguments?.getString(ARG_TITLE)
        // The subtitle line shows the section type passed to newInstance.
        view.findViewById<TextView>(R.id.scripts_row_subtitle).text = arguments?.getString(ARG_SECTION_TYPE)
        return view
    }

    companion object {
        private const val ARG_SECTION_TYPE = "section_type"
        private const val ARG_TITLE = "title"

        fun newInstance(sectionType: String, title: String) = ScriptNamesBottomSheet().apply {
            arguments = bundleOf(ARG_SECTION_TYPE to sectionType, ARG_TITLE to title)
        }
    }
}
