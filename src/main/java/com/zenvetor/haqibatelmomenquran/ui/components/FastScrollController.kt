/*
 * Drives a vertical fast-scroll thumb over the reader: a touch strip is sized once from the window
 * height and system-bar insets, dragging the thumb maps its position to an entry of the track list
 * and labels it with surah name and ayah number, and releasing reports the last ayah chosen to the
 * listener. The host calls setData with the list and scrollToIndex to follow normal scrolling,
 * while isDragging and isSuppressed, shared by the touch handler and scrollToIndex, stop those
 * calls from moving the thumb during a drag. Touch handling is attached only after the first
 * insets pass, so no drag works before then.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.AppFonts
import app.base.FontType
import app.binding.ReaderControllerBinding
import com.zenvetor.haqibatelmomenquran.data.models.AudioTrack
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation
import com.zenvetor.haqibatelmomenquran.data.models.ReaderItemType
import com.zenvetor.haqibatelmomenquran.common.ReadingPosition
import java.util.Locale
import kotlin.math.min

class FastScrollController(
    private val reader: ReaderControllerBinding,
    private val listener: ReadingProgressListener?
) {

    /**
     * Entries the touch strip is divided into, in the order the thumb maps to them; read on every
     * move and in scrollToIndex.
     */
    private var items: List<AudioTrack> = emptyList()
    private var isDragging = false
    /**
     * Stays true from a grabbed press until 100 ms after release and blocks scrollToIndex, while
     * isDragging drops at release itself.
     */
    private var isSuppressed = false
    private var insetsApplied = false
    /**
     * Vertical offset of the touch strip, used to convert between strip and thumb coordinates; 100
     * holds only until the first insets replace it.
     */
    private var topOffset: Float = 100f

    init {
        // Full window height in pixels, read once here and used later inside the insets callback.
        val height = reader.root.context.run {
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.currentWindowMetrics.bounds.height()
        }

        reader.hybridScroller.run {
            hyperdScrollerTouch.let {
                ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                    // Size the touch area once, below the system bars
                    if (!insetsApplied) {
                        insetsApplied = true
                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        topOffset = systemBars.top + AppFonts.dpToPx(100f, root.context)
                        val bottomOffset = systemBars.bottom

                        val lp = it.layoutParams.apply {
                            // Example: window 2400, bars 80 top and 48 bottom, 100 dp as 275 px
                            // gives topOffset 355 and a height of 2400 - (48 + 355 + 80) = 1917.
                            this.height = height - (bottomOffset + topOffset.toInt() + systemBars.top)
                        }
                        it.layoutParams = lp

                        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            this.topMargin = topOffset.toInt()
                            it.layoutParams = this
                        }

                        hyperdScrollerCourser.y = topOffset
                        initViews()
                    }
                    // Returning CONSUMED stops these insets from being dispatched further down to
                    // the strip's children.
                    WindowInsetsCompat.CONSUMED
                }
            }
        }
    }

    private fun initViews() {
        // Captured by the touch lambda, so it survives between gestures and is not cleared when a
        // new drag starts.
        var lastSelectedAyah: AyahWithTranslation? = null

        reader.hybridScroller.run {
            hyperdScrollerText.typeface = AppFonts.getTypeface(root.context, FontType.TITLE_REGULER)
            hyperdScrollerCourser.alpha = 0.3f
            hyperdScrollerTouch.setOnTouchListener { v, event ->
                val courser = hyperdScrollerCourser
                val tooltip = hyperdScrollerTooltip

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // event.y is relative to the strip, so topOffset is added to compare it
                        // with the thumb's y.
                        val y = event.y + topOffset
                        val maxTouchTarget = courser.y + courser.height
                        val minTouchTarget = courser.y - courser.height
                        // A drag starts only when the press lands within one thumb height above or
                        // below the thumb's top edge; otherwise isDragging stays false.
                        if (y in minTouchTarget..maxTouchTarget) {
                            isDragging = true
                            isSuppressed = true

                            courser.animate()
                                .translationX(70f)
                                .alpha(1f)
                                .setDuration(100)
                                .start()
                            tooltip.animate()
                                .alpha(1f)
                                .translationX(40f)
                                .setDuration(150)
                                .start()
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Example: strip 1512 px, topOffset 380, 100 items gives 11.32 px each, so
                        // event.y 566 selects index 50. With an empty list the index comes out 0
                        // and the lookup below throws, which the catch absorbs.
                        val verseItemHeight = (v.height - topOffset) / items.size
                        val index = (event.y / verseItemHeight)
                            .toInt()
                            .coerceAtMost(items.size - 1)
                            .coerceAtLeast(0)

                        if (isDragging && isSuppressed) {
                            val safeY = event.y
                            val maxAvailableHeight = v.height - topOffset
                            // Moves outside the usable span leave the thumb and label where they
                            // were.
                            if (safeY > 0 && safeY < maxAvailableHeight) {
                                courser.y = safeY + topOffset
                                try {
                                    val track = items[index]
                                    // Non-ayah entries keep the previous label and selected ayah.
                                    if (track.type == ReaderItemType.AYAH) {
                                        lastSelectedAyah = track.value as AyahWithTranslation
                                        lastSelectedAyah?.let {
                                            hyperdScrollerText.text = String.format(
                                                Locale.getDefault(),
                                                "%s %d",
                                                it.surah.name,
                                                it.ayah.index
                                            )
                                        }
                                    }
                                } catch (e: IndexOutOfBoundsException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        if (isDragging) {
                            isDragging = false
                            courser.animate()
                                .alpha(0.3f)
                                .translationX(-30f)
                                .setDuration(300)
                                .start()
                            tooltip.animate()
                                .alpha(0f)
                                .translationX(-10f)
                                .setDuration(150)
                                .start()
                            // scrollToIndex stays ignored for 100 ms after release.
                            courser.postDelayed({ isSuppressed = false }, 100)
                            // Reports the last ayah shown during this or an earlier drag; nothing
                            // is reported if no ayah was ever selected.
                            lastSelectedAyah?.let { listener?.onReadingProgressChanged(it) }
                        }
                    }
                }
                // Returning false for a press that misses the thumb means the rest of that gesture
                // is not delivered to this listener.
                isDragging
            }
        }
    }

    fun scrollToIndex(index: Int) {
        // Skipped during a drag and for 100 ms after it, so the position the user dragged to is
        // kept.
        if (isSuppressed) return
        val height = reader.hybridScroller.run {
            hyperdScrollerTouch.height
        }
        // Example: height 1892, topOffset 380, 100 items gives about 15.1 px each, so index 50 is
        // at 1136.
        val verseItemHeight = (height - topOffset) / items.size
        val top = (index * verseItemHeight + topOffset).toInt()
        // Clamped between topOffset and the strip height.
        val adjustedTop = min(top, height).coerceAtLeast(topOffset.toInt())

        reader.hybridScroller.hyperdScrollerCourser.animate()
            .y(adjustedTop.toFloat())
            .setDuration(150)
            .start()
    }

    fun showScroller() {
        reader.hybridScroller.apply {
            root.visibility = View.VISIBLE
            hyperdScrollerCourser.animate()
                .alpha(0.3f)
                .setDuration(300)
                .start()
            root.animate()
                .alpha(1f)
                .setDuration(400)
                .start()
        }
    }

    fun updateVisibility() {
        // The scroller is shown only while the shared reading position is locked.
        if (ReadingPosition.getInstance().locked) {
            showScroller()
        } else {
            reader.hybridScroller.root.visibility = View.GONE
        }
    }

    /**
     * Replaces the list only; the thumb does not move until the next scrollToIndex or drag.
     */
    fun setData(newData: List<AudioTrack>) { items = newData }
}
