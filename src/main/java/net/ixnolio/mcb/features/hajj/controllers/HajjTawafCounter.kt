/*
 * Counts one round of seven tawaf circuits by taps and moves the screen through three layouts:
 * intro, counter and completed. The start button hides the intro and fades the counter in. Each
 * count tap raises count until it reaches 7, then vibrates long, clears the state and shows the
 * completed layout one second later. Reset starts a new round directly from there. The shared
 * count and started fields decide which taps take effect.
 */
package net.ixnolio.mcb.features.hajj.controllers

import android.os.Bundle
import android.view.View
import animation.AnimateHelper
import animation.AnimationType
import app.base.BaseActivity
import app.databinding.HajjTawafCounterBinding
import net.ixnolio.mcb.views.components.VibrationHelper
import java.util.Locale

class HajjTawafCounter: BaseActivity() {
    /**
     * Runs from 0 to 7 within a round and returns to 0 on the seventh tap.
     */
    var count: Int = 0
    /**
     * Gates counting; false before start and again after a round completes.
     */
    var started: Boolean = false

    /**
     * Begins a new round at once, since the start button's layout is no longer shown.
     */
    private fun onResetClick(view: View) {
        // Unlike onStartClick, this does not check started, so it always restarts the round.
        count = 0
        started = true
        binding.countText.text = String.format(Locale.getDefault(), "%d", count)
        binding.completedLayout.visibility = View.INVISIBLE
        // Alpha is zeroed so the FadeInTop animation starts from invisible.
        binding.counterLayout.alpha = 0.0f
        binding.counterLayout.visibility = View.VISIBLE
        AnimateHelper.create(AnimationType.FadeInTop)
            .duration(400)
            .playOn(binding.counterLayout)
    }

    private fun onCountClick(view: View) {
        // Taps before start or after completion are ignored.
        if(!started || count >= 7) return
        count++
        binding.countText.text = String.format(Locale.getDefault(), "%d", count)
        // From 6 a tap shows "7", vibrates long, then clears count and started at once, so taps
        // during the one-second wait do nothing while "7" stays shown.
        if(count == 7) {
            VibrationHelper.vibrateLong(this)

            count = 0
            started = false
            // The delay keeps the final count on screen before the completed layout replaces it.
            binding.counterLayout.postDelayed({
                showResetComplete()
            }, 1000)
            return;
        }
        VibrationHelper.vibrateTap(this)
    }

    private fun showResetComplete() {
        // GONE rather than INVISIBLE, so the completed layout takes the counter's space.
        binding.counterLayout.visibility = View.GONE
        binding.completedLayout.visibility = View.VISIBLE
        AnimateHelper.create(AnimationType.FadeInTop)
            .duration(400)
            .playOn(binding.completedLayout)
    }

    private fun onStartClick(view: View) {
        // Prevents a second tap on start from restarting an active round.
        if(started)
            return
        count = 0
        started = true
        binding.introLayout.visibility = View.GONE
        binding.counterLayout.alpha = 0.0f
        binding.counterLayout.visibility = View.VISIBLE
        AnimateHelper.create(AnimationType.FadeInTop)
            .duration(400)
            .playOn(binding.counterLayout)
    }

    /**
     * Assigned in onCreate before any listener is set, so every click handler can use it.
     */
    lateinit var binding: HajjTawafCounterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()
        setStatusBarColorHex("#4091B2")
        binding = HajjTawafCounterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The shown total of 7 matches the limit hard-coded in onCountClick.
        binding.totalCountText.text = String.format(Locale.getDefault(), "%d",7)
        binding.countText.text = String.format(Locale.getDefault(), "%d",0)


        binding.resetButton.setOnClickListener { onResetClick(it) }
        binding.countButton.setOnClickListener { onCountClick(it) }
        binding.startButton.setOnClickListener { onStartClick(it) }
    }
}
