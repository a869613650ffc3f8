package com.zenvetor.hqcore.sharer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jg.SharerBinding
import lg.SharerCallback
import app.sharing.BackgroundPickerPresenter
import app.sharing.ShareIntentPresenter
import og.ShareBackground
import pg.ShareStyle

/**
 * Both callbacks change fields on the shared state holder in place, so they assume onCreate has
 * already assigned it.
 */
class AppSharerController :
    AppCompatActivity(),
    SharerCallback {

    lateinit var binding: SharerBinding

    lateinit var bottomBarController: BackgroundPickerPresenter
    lateinit var cardContentController: ShareIntentPresenter

    lateinit var currentCardStateHolder: ShareableStateHolder

    override fun onStyleChanged(style: ShareStyle) {
        currentCardStateHolder.style = style
    }

    override fun onBackgroundChanged(background: ShareBackground) {
        currentCardStateHolder.background = background
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SharerBinding.inflate(layoutInflater)
        supportActionBar?.m()
        setContentView(binding.root)

        // The holder is built before either presenter because bindState reads it. A lateinit read
        // before this line would throw.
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
