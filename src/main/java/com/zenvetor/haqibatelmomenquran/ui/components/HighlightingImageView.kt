/*
 * Draws selection and bookmark highlights over a page image, using rectangles derived from verse
 * coordinates. Callers set targetWidth and targetHeight, then call addHighlight for each
 * AyahCoords; each one is scaled from the fixed page coordinate space into a rectangle in view
 * pixels and stored in highlights. selectAtPoint, selectAyah and deselectAyah set ayahs to a
 * subset of highlights and request a redraw. An optional timer clears that selection later. onDraw
 * paints the selected rectangles first, then the rectangles of every bookmarked verse on top of
 * them.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import net.ixnolio.mcb.R
import quran.model.Ayah
import quran.model.AyahCoords
import quran.model.Bookmark
import com.zenvetor.haqibatelmomenquran.data.models.LoadingHelper
import com.zenvetor.haqibatelmomenquran.data.models.SelectedAyah
import java.util.Timer
import java.util.TimerTask

class HighlightingImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.segment_style)

    /**
     * The coordinate space of AyahCoords, which scaleCoordinate maps onto targetWidth by
     * targetHeight.
     */
    private val pageWidth = 1024f
    private val pageHeight = 1656f
    /**
     * These must hold the displayed size before addHighlight runs; while they are 0, every
     * rectangle collapses to 0,0,0,0. Rectangles that already exist are not rescaled when these
     * change.
     */
    var targetWidth = 0
    var targetHeight = 0
    private var selectionPaint = Paint()
    private var bookmarkPaint = Paint()
    /**
     * The current selection, which onDraw paints with selectionPaint; it is always taken from
     * highlights.
     */
    var ayahs: List<SelectedAyah> = emptyList<SelectedAyah>()
    /**
     * Every rectangle added for the page, in insertion order; selection, hit-testing and bookmark
     * drawing all search this list.
     */
    private val highlights = mutableListOf<SelectedAyah>()
    var bookmarks: List<Bookmark> = ArrayList()
    private var timer: Timer? = null


    /**
     * Throws if upperLeftX, upperLeftY, upperRightX, lowerLeftY, ayah or surah is null. Only these
     * four values form the box, so the rectangle spans upper-left to upper-right horizontally and
     * upper-left Y to lower-left Y vertically.
     */
    fun addHighlight(ayahCoords: AyahCoords) {
        val left = scaleCoordinate(
            ayahCoords.upperLeftX!!.toFloat(),
            0f, pageWidth, 0f, targetWidth.toFloat()
        )
        val top = scaleCoordinate(
            ayahCoords.upperLeftY!!.toFloat(),
            0f, pageHeight, 0f, targetHeight.toFloat()
        )
        val right = scaleCoordinate(
            ayahCoords.upperRightX!!.toFloat(),
            0f, pageWidth, 0f, targetWidth.toFloat()
        )
        val bottom = scaleCoordinate(
            ayahCoords.lowerLeftY!!.toFloat(),
            0f, pageHeight, 0f, targetHeight.toFloat()
        )
        val rect = RectF(left, top, right, bottom)
        highlights.add(
            SelectedAyah(
                ayahCoords,
                rect,
                LoadingHelper(ayahCoords.ayah!!, ayahCoords.surah!!)
            )
        )
    }

    // Clears the current selection after 500 ms.
    private fun scheduleClear() {
        // Cancelling the earlier timer means that only the most recent selection's countdown
        // clears ayahs.
        if (timer != null) {
            timer!!.purge()
            timer!!.cancel()
            timer = null
        }
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the change is posted to run on the
                // UI thread.
                post { clearAyahs() }
            }
        }, 500)
    }

    private fun clearAyahs() {
        ayahs = emptyList()
        refresh()
    }

    fun refresh() {
        invalidate()
    }

    private fun selectAyahs(ayahCoords: AyahCoords, shouldClearAfter: Boolean) {
        // Selects every rectangle with the same surah and ayah, not only the one tapped, so a
        // verse stored as several rectangles is highlighted as a whole.
        ayahs = highlights.filter { highlight -> highlight.key.ayah == ayahCoords.ayah && highlight.key.surah == ayahCoords.surah }

        if (shouldClearAfter)
            scheduleClear()

        refresh()
    }

    fun selectAtPoint(pointX: Float, pointY: Float, shouldClearAfter: Boolean): SelectedAyah? {
        // Hit-testing returns the first rectangle in insertion order that contains the point;
        // returns null, leaving the selection unchanged, if none does.
        highlights.forEach { highlight ->
            if (highlight.rect.contains(pointX, pointY)) {
                selectAyahs(highlight.ayahCoords, shouldClearAfter)
                return highlight
            }
        }
        return null
    }

    fun selectAyah(ayah: Ayah, shouldClearAfter: Boolean) {
        // Same matching as selectAyahs, keyed by Ayah.index and Ayah.surahIndex; a verse with no
        // rectangles on this page produces an empty selection.
        ayahs = highlights.filter { highlight -> highlight.key.ayah == ayah.index && highlight.key.surah == ayah.surahIndex }

        if (shouldClearAfter)
            scheduleClear()

        refresh()
    }

    // Linearly maps input from [inMin, inMax] to [outMin, outMax].
    private fun scaleCoordinate(
        input: Float,
        inMin: Float,
        inMax: Float,
        outMin: Float,
        outMax: Float
    ): Float {
        // For example, x=512 in [0,1024] mapped to [0,768] gives 512*768/1024 = 384.
        return (input - inMin) * (outMax - outMin) / (inMax - inMin) + outMin
    }

    fun deselectAyah(ayah: Ayah) {
        // Removes the verse from the current selection only; its rectangles stay in highlights.
        ayahs = ayahs.filter { highlight -> !(highlight.key.ayah == ayah.index && highlight.key.surah == ayah.surahIndex) }

        refresh()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Selections are drawn first, so bookmark rectangles painted later cover any selection
        // they overlap.
        ayahs.forEach { ayah ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas?.drawRoundRect(ayah.rect, 20.0F, 20.0F, selectionPaint)
            } else {
                canvas?.drawRect(ayah.rect, selectionPaint)
            }
        }

        bookmarks.forEach { bookmark ->
            highlights.filter { highlight ->
                highlight.key.surah == bookmark.surah && highlight.key.ayah == bookmark.ayah
            }.forEach { bookmarkHighlight ->

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas?.drawRoundRect(bookmarkHighlight.rect, 20.0F, 20.0F, bookmarkPaint)
                } else {
                    canvas?.drawRect(bookmarkHighlight.rect, bookmarkPaint)
                }
            }
        }
    }

    init {
        selectionPaint.color = ContextCompat.getColor(context, R.color.quran_selection_highlight_color)
        bookmarkPaint.color = ContextCompat.getColor(context, R.color.quran_bookmark_highlight_color)

    }
}
