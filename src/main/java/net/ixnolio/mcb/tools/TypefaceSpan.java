/*
 * Applies the app's main font to a span of text, setting it with subpixel text positioning on the
 * paint used both to measure and to draw, and loads that typeface once into a cache shared by all
 * instances.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {

    private Typeface mTypeface;
    private static LruCache<String, Typeface> sTypefaceCache =
            new LruCache<String, Typeface>(12);

    public TypefaceSpan(Context context) {
        // Every instance uses this same key, so after the first construction later spans reuse the
        // cached typeface instead of calling Fonts.mainFont again.
        mTypeface = sTypefaceCache.get("datefont.ttf");
        if (mTypeface == null) {

            mTypeface = Fonts.mainFont(context);
            sTypefaceCache.put("datefont.ttf", mTypeface);
        }
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        textPaint.setTypeface(mTypeface);
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(mTypeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
