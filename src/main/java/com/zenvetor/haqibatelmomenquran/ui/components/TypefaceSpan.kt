/*
 * Span that applies a given typeface and a fixed 56px text size both when measuring and when
 * drawing, so the measured layout matches the drawn text.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        SpanPainter.applyTypefaceAndSize(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        SpanPainter.applyTypefaceAndSize(paint, typeface)
    }

    companion object SpanPainter {
        fun applyTypefaceAndSize(paint: Paint, typeface: Typeface) {
            paint.typeface = typeface
            // The size is fixed in pixels and replaces any size the text already had.
            paint.textSize = 56f
        }
    }
}
