/*
 * Drives the share screen's background choice. bindState shows the current background in the
 * button and the preview and makes the button open the picker. The picker lists every background
 * from BackgroundStore, and tapping one swaps it into the preview and the button, notifies the
 * listener and closes the picker. bindState must run before any of this, and setListener must run
 * before a pick for the pick to be reported.
 */
package app.sharing

import android.view.LayoutInflater
import android.view.View
import app.backgrounds.Background
import app.backgrounds.BackgroundOption
import app.backgrounds.BackgroundStore
import app.binding.ShareBinding
import app.binding.ShareItemBinding
import app.listeners.PickerListener
import com.zenvetor.hqcore.sharer.ShareableStateHolder

class BackgroundPickerPresenter(
    private val binding: ShareBinding,
) {
    private val backgroundStore = BackgroundStore.get(binding.root.context)
    private var listener: PickerListener? = null

    fun bindState(state: ShareableStateHolder) {
        binding.controls.backgroundButton.container.addView(state.background.getView())
        binding.preview.backgroundContainer.addView(state.background.getView())
        binding.controls.backgroundButton.container.setOnClickListener(::onCloseClick)
    }

    fun setListener(l: PickerListener) {
        listener = l
    }

    /**
     * Opens the picker rather than closing anything: it hides the action row and rebuilds the
     * list.
     */
    private fun onCloseClick(it: View) {
        binding.controls.actions.visibility = View.GONE
        populateBackgrounds()
    }

    private fun onBackgroundClick(background: BackgroundOption, it: View) {
        // selectBackground accepts the option because BackgroundOption is a Background subtype.
        selectBackground(background)
    }

    private fun populateBackgrounds() {
        val inflater = LayoutInflater.from(binding.root.context)
        // Cleared first so that reopening the picker does not append a second copy of each
        // background.
        binding.controls.backgroundsPicker.list.removeAllViews()

        backgroundStore.getBackgrounds()
            .forEach { background ->
                val inflatedBinding = ShareItemBinding.inflate(inflater)
                inflatedBinding.container.addView(background.getView())
                inflatedBinding.container.setOnClickListener { view -> onBackgroundClick(background, view) }
                binding.controls.backgroundsPicker.list.addView(inflatedBinding.root)
            }

        binding.controls.backgroundsPicker.root.visibility = View.VISIBLE
    }

    private fun selectBackground(background: Background) {
        binding.preview.backgroundContainer.removeAllViews()
        binding.preview.backgroundContainer.addView(background.getView())
        // With no listener set, the pick still updates the views but nobody is told.
        listener?.onBackgroundPicked(background)
        binding.controls.backgroundsPicker.root.visibility = View.GONE
        binding.controls.actions.visibility = View.VISIBLE
        binding.controls.backgroundButton.container.removeAllViews()
        binding.controls.backgroundButton.container.addView(background.getView())
    }
}
