/*
 * Shows a subclass's settings entries as a vertical RecyclerView list and serves as the list
 * adapter's callback. Each view creation calls getItems once and builds a new adapter. The adapter
 * gets this fragment as its callback and the child fragment manager. Changed values go to the
 * shared PreferenceStore. Refreshes redraw the whole list.
 */
package com.zenvetor.hqcore.theme.components.settingskit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetor.hqcore.configuration.PreferenceStore
import databinding.SettingsFragmentBinding

abstract class SettingsFragment : Fragment(), SettingsCallback {

    abstract fun getItems(): List<InAppSettingsDataModel>

    /**
     * Set only in onCreateView, so notifyAdapter or onDismiss throws before the view exists.
     */
    lateinit var binding: SettingsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = InAppSettingsListAdapter(
            requireContext(),
            getItems(),
            this,
            childFragmentManager
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    /**
     * Does nothing by default. Subclasses can override it, because override members stay open.
     */
    override fun onOptionSelected(key: String) {

    }

    fun notifyAdapter() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onValueChanged(key: String, value: Any) {
        // The write is skipped when getInstance returns null.
        PreferenceStore.getInstance()?.putValue(key, value)
    }

    /**
     * Redraws all rows after a dismiss, so they show any values stored in the meantime.
     */
    override fun onDismiss() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
