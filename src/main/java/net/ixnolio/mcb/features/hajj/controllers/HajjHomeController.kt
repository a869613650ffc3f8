/*
 * Shows the hajj menu screen and routes each of its five buttons to another activity. Four of them
 * open HajjReaderController with an int extra "type" holding a HajjType ordinal, so the reader
 * must decode that number with the same enum order. The fifth opens HajjTawafCounter with no
 * extras. All wiring happens in onCreate after the binding is inflated and set as content.
 */
package net.ixnolio.mcb.features.hajj.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.core.FontHelper
import app.databinding.HajjHomeBinding
import net.ixnolio.mcb.features.hajj.models.HajjType

class HajjHomeController: BaseActivity() {
    /**
     * The reader gets only the ordinal, so reordering HajjType entries changes which content each
     * button opens.
     */
    private fun onIntroClick(view: View) {
        startActivity(Intent(this, HajjReaderController::class.java).apply {
            putExtra("type", HajjType.Intro.ordinal)
        })
    }

    private fun onAhkamClick(view: View) {
        startActivity(Intent(this, HajjReaderController::class.java).apply {
            putExtra("type", HajjType.Ahkam.ordinal)
        })
    }

    private fun onManasikAmmraClick(view: View) {
        startActivity(Intent(this, HajjReaderController::class.java).apply {
            putExtra("type", HajjType.ManasikAmmra.ordinal)
        })
    }

    private fun onManasikHajjClick(view: View) {
        startActivity(Intent(this, HajjReaderController::class.java).apply {
            putExtra("type", HajjType.ManasikHajj.ordinal)
        })
    }

    /**
     * The counter screen needs no extras; it starts in its intro state.
     */
    private fun onTawafCounterClick(view: View) {
        startActivity(Intent(this, HajjTawafCounter::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same status-bar color string is used by HajjTawafCounter, which keeps the two
        // screens visually matched.
        hideActionBar()
        setStatusBarColorHex("#4091B2")
        // The binding stays local because nothing after onCreate touches the views.
        val binding = HajjHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Typefaces are set in code here, so the layout's own font settings are overridden for
        // these four texts.
        binding.titleText.typeface = FontHelper.getMediumTypeface(this)
        binding.subtitleText.typeface = FontHelper.getMediumTypeface(this)
        binding.captionText.typeface = FontHelper.getMediumTypeface(this)
        binding.footerText.typeface = FontHelper.getMediumTypeface(this)
        binding.introButton.setOnClickListener { onIntroClick(it) }
        binding.ahkamButton.setOnClickListener { onAhkamClick(it) }
        binding.manasikAmmraButton.setOnClickListener { onManasikAmmraClick(it) }
        binding.manasikHajjButton.setOnClickListener { onManasikHajjClick(it) }
        binding.tawafCounterButton.setOnClickListener { onTawafCounterClick(it) }
    }
}
