/*
 * A text span that measures and draws its text in one typeface, coloured white and with subpixel
 * positioning. The typeface is loaded through AppFonts once and then reused from a static cache
 * shared by all instances.
 */
package app.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import android.util.LruCache;

public class DateFontSpan extends MetricAffectingSpan {

    public static final LruCache<String,Typeface> cache;
    public Typeface typeface;

    static {
        int maxSize = 12;
        cache=new LruCache<>(maxSize);
    }

    public DateFontSpan(Context cnx){
        Typeface face;
        // The font is loaded only on a cache miss; later spans built with the same key reuse the
        // stored typeface.
        if ((face=cache.get("datefont.ttf"))==null){
            face= AppFonts.Companion.getTypeface(cnx, FontType.TITLE_REGULER);
            cache.put("datefont.ttf",face);
        }
        typeface=face;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        tp.setColor(Color.WHITE);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        // Measuring applies the same settings as drawing, so the laid-out width matches the drawn
        // glyphs.
        p.setTypeface(typeface);
        p.setColor(Color.WHITE);
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
