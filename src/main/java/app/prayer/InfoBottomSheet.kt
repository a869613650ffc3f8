/*
 * Shows an info layout in a bottom sheet dialog whose close button dismisses it.
 */
package app.prayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.InfoBottomSheetBinding

class InfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * The unused view parameter lets this method serve as a click listener by method reference.
     */
    @Suppress("unused")
    fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container, because the fragment returns the root and the dialog
        // attaches it.
        val binding = InfoBottomSheetBinding.inflate(inflater, container, false).apply {
            closeButton.setOnClickListener(::onCloseClicked)
        }
        return binding.root
    }
}
