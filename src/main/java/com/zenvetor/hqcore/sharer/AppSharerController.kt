/*
 * Runs a share screen whose card state is one mutable holder: it is built from the launching
 * intent's extras and then changed in place when the user picks a style or a background. onCreate
 * inflates the binding, builds the holder, then wires two presenters to the same binding and
 * registers this activity as their listener. The holder is created before bindState so the
 * background presenter never reads an uninitialized property.
 */
package com.zenvetor.hqcore.sharer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ShareBinding
import app.listeners.PickerListener
import app.sharing.BackgroundPickerPresenter
import app.sharing.ShareIntentPresenter
import app.backgrounds.Background
import app.shareitems.ShareItem

class AppSharerController :
    AppCompatActivity(),
    PickerListener {

    lateinit var binding: ShareBinding

    lateinit var bottomBarController: BackgroundPickerPresenter
    lateinit var cardContentController: ShareIntentPresenter

    lateinit var currentCardStateHolder: ShareableStateHolder

    /**
     * Both pick callbacks only overwrite a holder field, so they throw if they fire before
     * onCreate sets the holder.
     */
    override fun onItemPicked(style: ShareItem) {
        currentCardStateHolder.style = style
    }

    override fun onBackgroundPicked(background: Background) {
        currentCardStateHolder.background = background
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareBinding.inflate(layoutInflater)
        // Does nothing when the theme supplies no action bar.
        supportActionBar?.hide()
        setContentView(binding.root)

        // fromIntent returns null when the intent has no extras, and create accepts that null.
        currentCardStateHolder = ShareableStateHolder.create(this, ShareableContent.fromIntent(intent))

        bottomBarController = BackgroundPickerPresenter(binding).apply {
            setListener(this@AppSharerController)
            bindState(currentCardStateHolder)
        }

        cardContentController = ShareIntentPresenter(
            binding,
            intent
        ).apply {
            setListener(this@AppSharerController)
            setupView()
        }
    }

    companion object
}
