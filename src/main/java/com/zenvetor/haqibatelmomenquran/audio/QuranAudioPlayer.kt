/*
 * Drives two views of the Quran audio player, a small preview bar and an expanded panel, each held
 * as a view binding. setBindings must run first, because most methods dereference the bindings
 * with !! and throw while either is null. show and collapse toggle the panel and record the result
 * in state. updateSeekbarProgress reads state and skips slider updates while the panel is
 * collapsed. The other methods copy player status into both views: the selected reciter, the play
 * or pause icon, track times and a loading indicator.
 */
package com.zenvetor.haqibatelmomenquran.audio

import android.media.MediaPlayer
import android.text.format.DateUtils
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.binding.AudioPlayerPreviewBinding
import app.binding.QuranExpandedPlayerBinding
import net.ixnolio.mcb.R
import app.resources2.DrawableIds
import app.resources2.ViewIds
import com.zenvetor.haqibatelmomenquran.common.QuranAnalytics
import audio.PlayerState
import audio.TrackInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuranAudioPlayer {
    var previewBinding: AudioPlayerPreviewBinding? = null
    var mainBinding: QuranExpandedPlayerBinding? = null
    var state = PanelState.Collapsed

    fun setBindings(
        preview: AudioPlayerPreviewBinding,
        main: QuranExpandedPlayerBinding
    ) {
        this.previewBinding = preview
        this.mainBinding = main
    }

    fun show() {
        // The panel starts fully transparent and fades to opaque over 150 ms, while collapse hides
        // it at once.
        state = PanelState.Expanded
        mainBinding?.root!!.alpha = 0f
        mainBinding?.root!!.visibility = View.VISIBLE
        mainBinding?.root!!.animate().alpha(1f).setDuration(150).start()
    }

    fun collapse() {
        state = PanelState.Collapsed
        mainBinding?.root!!.visibility = View.GONE
    }

    fun updateReciter(reciter: Reciter) {
        val mainBinding = mainBinding ?: return
        mainBinding.root.apply {
            val context = context
            QuranAnalytics.logReciterSelection(context, reciter)
            mainBinding.subtitle.text = context.resources.getString(reciter.nameResId)
            previewBinding?.playerTitle?.text = context.resources.getString(reciter.nameResId)
            mainBinding.artistListLayout.run {
                // Each child of artistListLayout is matched to the reciter by its view tag, so
                // items must be tagged with the handler string. The match gets the bar colour and
                // every other item gets the cell colour.
                for (i in 0 until childCount) {
                    val itemView = getChildAt(i)
                    val isSelected = itemView.tag == reciter.handler
                    val color =
                        if (isSelected) {
                            R.color.quran_bar_color
                        } else {
                            R.color.quran_cell
                        }
                    val card = itemView.findViewById<CardView>(ViewIds.card)!!
                    if (isSelected) {
                        // This centres the selected item, since left + right is twice its centre
                        // x. With left 300, right 500 and a 400-wide scroller, positionX = (800 -
                        // 400) / 2 = 200, which puts centre 400 in the middle of the view.
                        val totalWidth = itemView.left + itemView.right
                        val positionX = (totalWidth - mainBinding.artistScroller.width) / 2
                        mainBinding.artistScroller.smoothScrollTo(positionX, 0)
                    }
                    card.setCardBackgroundColor(ContextCompat.getColor(context, color))
                }
            }
        }
    }

    fun updatePlayPauseIcon(status: PlayerState) {
        val playPauseRes: Int
        // Paused and notInitialized both show the play icon, and any other state shows pause.
        if (status == PlayerState.Paused || status == PlayerState.notInitialized) {
            previewBinding?.playerSwitcherIcon!!.setImageResource(DrawableIds.round_play_arrow_white_36)
            playPauseRes = DrawableIds.round_play_arrow_white_48
        } else {
            previewBinding?.playerSwitcherIcon!!.setImageResource(DrawableIds.round_pause_white_36)
            playPauseRes = DrawableIds.round_pause_white_48
        }
        mainBinding?.playPauseButtonIcon!!.setImageResource(playPauseRes)
    }

    fun updateTrackDetails(details: TrackInfo?, mp: MediaPlayer) {
        // A null details leaves the panel unchanged. Durations arrive in milliseconds, so 185000
        // ms becomes 185 s and shows as 03:05. The slider max stays in milliseconds to match later
        // progress values.
        details?.let {
            mainBinding!!.apply {
                fullDurationText.text = DateUtils.formatElapsedTime((mp.duration / 1000).toLong())
                currentDurationText.text = DateUtils.formatElapsedTime(0)
                durationSlider.max = mp.duration
                durationSlider.progress = mp.currentPosition
                subtitle.text = details.artist
                playerTitle.text = details.title
            }
        }
    }

    fun scaleDownControls() {
        // Shrinks both buttons to half size over 300 ms and shows both progress bars, and
        // scaleUpControls reverses each step.
        previewBinding?.playerSwitcherIcon!!.animate().scaleX(0.5f).scaleY(0.5f).setDuration(300)
            .start()
        mainBinding?.playPauseButtonIcon!!.animate().scaleX(0.5f).scaleY(0.5f).setDuration(300).start()
        previewBinding?.progressBar!!.visibility = View.VISIBLE
        mainBinding?.progressBar!!.visibility = View.VISIBLE
    }

    fun scaleUpControls() {
        previewBinding?.playerSwitcherIcon!!.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        mainBinding?.playPauseButtonIcon!!.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        previewBinding?.progressBar!!.visibility = View.GONE
        mainBinding?.progressBar!!.visibility = View.GONE
    }

    fun updateSeekbarProgress(progress: Int) {
        // Posts to the main thread, so positions can be reported from any thread; 65000 ms shows
        // as 01:05.
        if (state == PanelState.Expanded) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    mainBinding?.currentDurationText?.text =
                        DateUtils.formatElapsedTime((progress / 1000).toLong())
                    mainBinding?.durationSlider?.progress = progress
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
