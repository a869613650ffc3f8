/*
 * Pieces of the deeds screen: a one-row header adapter and a bottom sheet that lists month names.
 * The header shows the current month and year, and a click asks the listener for a month picker.
 * The sheet is built through newInstance with the names and a 1-based current month, and it
 * reports the tapped name to a registered MonthSelectListener. updateMonth and updateYear replace
 * the header text and rebind the row.
 */
package com.zenvetor.hqscripts.ui.deeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvetor.hqscripts.ui.home.ScriptRowHolder

/** Choices on the deeds screen. */
interface DeedsListener {
    fun onYearSelected(year: Int)
    fun onMonthPickerRequested()
}

/** The deeds header: the Hijri month (click picks another) and the year. */
class ScriptsDeedsAdapter(
    private val listener: DeedsListener,
    private var year: Int,
    private var month: String,
) : RecyclerView.Adapter<ScriptRowHolder>() {

    fun updateYear(year: Int) {
        this.year = year
        notifyDataSetChanged()
    }

    fun updateMonth(month: String) {
        this.month = month
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScriptRowHolder(parent)

    /**
     * The header is a single row, so position is never read in onBindViewHolder.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: ScriptRowHolder, position: Int) {
        holder.title.text = month
        holder.subtitle.text = year.toString()
        holder.subtitle.visibility = View.VISIBLE
        holder.itemView.setOnClickListener { listener.onMonthPickerRequested() }
    }
}

/** Bottom sheet listing the month names; the chosen name goes to the listener. */
class MonthBottomSheetDialog : BottomSheetDialogFragment() {
    interface MonthSelectListener {
        fun onMonthSelected(month: String)
    }

    private var listener: MonthSelectListener? = null

    fun setOnMonthSelectListener(listener: MonthSelectListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Absent arguments give an empty list rather than a crash.
        val names = arguments?.getStringArray(ARG_MONTHS) ?: emptyArray()
        val list = ListView(requireContext())
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, names)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        // ARG_MONTH is 1-based and list positions are 0-based, so month 3 checks row 2. Without
        // arguments the default 1 checks row 0.
        list.setItemChecked((arguments?.getInt(ARG_MONTH) ?: 1) - 1, true)
        // The listener gets the name at the tapped position, not the index. Nothing happens if no
        // listener was set.
        list.setOnItemClickListener { _, _, position, _ -> listener?.onMonthSelected(names[position]) }
        return list
    }

    companion object {
        private const val ARG_MONTHS = "months"
        private const val ARG_MONTH = "month"

        fun newInstance(monthNames: Array<String>, month: Int) = MonthBottomSheetDialog().apply {
            arguments = bundleOf(ARG_MONTHS to monthNames, ARG_MONTH to month)
        }
    }
}
