/*
 * Shows a list of deeds for a chosen Hijri year and month, with the fragment keeping both and
 * passing them to ScriptsDeedsAdapter. The adapter reports year changes and month-picker requests
 * back through DeedsListener. A picked month goes to the view model as a 1-based index and to the
 * adapter as its localized name. The view model's selected position is observed after the view is
 * created and written back into month, so the picker reopens on the last choice. Category state
 * from the same view model is collected for the view's lifetime.
 */
package com.zenvetor.hqscripts.ui.deeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetor.hqscripts.ui.home.ScriptsBaseFragment
import com.zenvetor.hqscripts.ui.home.ScriptsHomeViewModel
import result.ScriptsResult
import kotlinx.coroutines.launch
import net.time4j.calendar.HijriMonth
import databinding.ScriptsDeedsBinding
import java.util.Locale

class ScriptsDeedsFragment : ScriptsBaseFragment(), DeedsListener {

    private val viewModelDelegate by viewModels<ScriptsHomeViewModel>()
    private var _binding: ScriptsDeedsBinding? = null
    /**
     * Non-null access that throws if used before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    // Keep track of the selected year and month
    private var year: Int = 1
    private var month: Int = 1

    // A convenient way to define array of months localized
    private val monthNames
        get() = HijriMonth.values().map { it.getDisplayName(Locale.getDefault()) }.toTypedArray()

    private lateinit var adapter: ScriptsDeedsAdapter

    private fun showMonthPicker() {
        // Create the month picker dialog
        val monthPickerDialog = MonthBottomSheetDialog.newInstance(
            monthNames,
            month,
        )

        monthPickerDialog.setOnMonthSelectListener(object :
            MonthBottomSheetDialog.MonthSelectListener {
            override fun onMonthSelected(month: String) {
                // Maps a name back to a 1-based month number, so the first name gives 0 + 1 = 1; a
                // name not in the list would give 0.
                val index = monthNames.indexOf(month) + 1
                this@ScriptsDeedsFragment.viewModelDelegate.setSelectedPosition(index)
                adapter.updateMonth(month)
                monthPickerDialog.dismiss()
            }
        })

        // Show the dialog
        monthPickerDialog.show(
            parentFragmentManager,
            "MonthBottomSheetDialog"
        )
    }

    private fun observeStates() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelDelegate.getCategoriesState().collect { result ->
                when (result) {
                    is ScriptsResult.Error -> {
                    }

                    ScriptsResult.Loading -> {
                    }

                    is ScriptsResult.Success -> {
                        // data has been loaded successfully
                    }
                }
            }
        }
    }

    override fun onYearSelected(year: Int) {
        this.year = year
        adapter.updateYear(year)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ScriptsDeedsBinding.inflate(inflater, container, false)
        adapter = ScriptsDeedsAdapter(
            this,
            year,
            monthNames[month - 1],
        )
        adapter.updateYear(year)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onMonthPickerRequested() {
        showMonthPicker()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStates()
        viewModelDelegate.getSelectedPosition().observe(this.viewLifecycleOwner) {
            // Keeps the fragment's month in step with the view model, so the next picker opens on
            // this value.
            month = it
        }
    }
}
