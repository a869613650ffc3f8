/*
 * Reads shareable content from the Intent once at construction, asks a ShareProvider for an item,
 * shows it in the preview and reports it to the listener; the refresh button repeats this. Set the
 * listener before setupView, because setupView refreshes immediately.
 */
package app.sharing

import android.content.Intent
import android.view.View
import app.binding.ShareBinding
import app.listeners.PickerListener
import app.shareitems.ShareProvider
import com.zenvetor.hqcore.sharer.ShareableContent

class ShareIntentPresenter(
    private val binding: ShareBinding,
    private val intent: Intent,
) {
    private val shareData = ShareableContent.fromIntent(intent)
    private val provider =
        ShareProvider.create(binding.root.context, shareData)

    private var listener: PickerListener? = null

    fun setupView() {
        refresh()
        binding.controls.refreshButton.setOnClickListener(::onRefreshClick)
    }

    fun setListener(l: PickerListener) {
        listener = l
    }

    private fun onRefreshClick(view: View) {
        refresh()
    }

    private fun refresh() {
        // A null item leaves the previous content in place and notifies no one.
        provider.getItem()?.let { it ->
            binding.preview.contentContainer.removeAllViews()
            binding.preview.contentContainer.addView(it.getView())
            listener?.onItemPicked(it)
        }
    }

}
