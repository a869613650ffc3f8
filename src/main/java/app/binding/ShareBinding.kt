/*
 * These classes implement ViewBinding by hand. Each looks up its views by id once, in its
 * constructor, and exposes them as properties. ShareBinding inflates the share layout and builds
 * the preview and controls bindings from it, and ShareItemBinding inflates one swatch.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import net.ixnolio.mcb.R

/** Views of the share screen (layout share): the card preview and its controls. */
class ShareBinding(private val rootView: View) : ViewBinding {
    /**
     * Looked up from the screen root, not from share_controls.
     */
    val preview = SharePreviewBinding(rootView)
    val controls = ShareControlsBinding(rootView.findViewById(R.id.share_controls))

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ShareBinding(inflater.inflate(R.layout.share, null, false))
    }
}

class SharePreviewBinding(root: View) {
    /**
     * Kotlin casts these lookups to FrameLayout, so a different view type under these ids throws
     * ClassCastException when the binding is built.
     */
    val backgroundContainer: FrameLayout = root.findViewById(R.id.background_container)
    val contentContainer: FrameLayout = root.findViewById(R.id.content_container)
}

class ShareControlsBinding(private val rootView: View) : ViewBinding {
    val backgroundButton = ShareItemBinding(rootView.findViewById(R.id.background_button))
    val actions: View = rootView.findViewById(R.id.actions)
    val refreshButton: View = rootView.findViewById(R.id.refresh_button)
    val backgroundsPicker = ShareBackgroundsPickerBinding(rootView.findViewById(R.id.backgrounds_picker))

    override fun getRoot() = rootView
}

class ShareBackgroundsPickerBinding(private val rootView: View) : ViewBinding {
    val list: LinearLayout = rootView.findViewById(R.id.backgrounds_list)

    override fun getRoot() = rootView
}

/** A background swatch (layout share_item); the root is its container. */
class ShareItemBinding(val container: FrameLayout) : ViewBinding {
    override fun getRoot() = container

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ShareItemBinding(inflater.inflate(R.layout.share_item, null, false) as FrameLayout)
    }
}
