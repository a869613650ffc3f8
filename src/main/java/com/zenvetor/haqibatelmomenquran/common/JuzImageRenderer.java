package com.zenvetor.haqibatelmomenquran.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Locale;

import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation;
import app.resources2.StringIds;

public class JuzImageRenderer {
    public Bitmap drawJuzImageCopy(Context context, int id, AyahWithTranslation translation) {
        return drawJuzImage(context, id, translation);
    }

    /**
     * Draws the centred ayah and a white surah/ayah caption on a copy of background resource id.
     */
    public final Bitmap drawJuzImage(Context context, int id, AyahWithTranslation translation) {
        // Define dimensions
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;
        int textViewHeight = 0;
        int textSize = 0;
        int textViewWidth = 0;
        int titleViewTextSize = 0;

        // Despite its name this is the ayah font size in pixels: 86dp, e.g. 172 px at density 2.
        textViewHeight = (int) (86 * scale);
        textSize = translation.getAyah().getText().length();

        // Use a smaller font size for longer ayahs
        if (textSize > 155) {
            if (textSize <= 255) {
                textViewHeight = (int) (78 * scale);
            } else if (textSize <= 350) {
                textViewHeight = (int) (72 * scale);
            } else if (textSize <= 450) {
                textViewHeight = (int) (68 * scale);
            } else if (textSize <= 550) {
                textViewHeight = (int) (58 * scale);
            } else {
                textViewHeight = (int) (48 * scale);
            }
        }

        titleViewTextSize = (int) (32 * scale);
        // Load the background image
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(resources, id);
        Bitmap.Config config = backgroundBitmap.getConfig();
        // getConfig can return null for some decoded formats; ARGB_8888 keeps the copy valid.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap and decoded resources are immutable, hence the mutable
        // copy.
        Bitmap mutableBackgroundBitmap = backgroundBitmap.copy(config, true);

        // Create a canvas to draw on the background image
        Canvas canvas = new Canvas(mutableBackgroundBitmap);

        // Create a TextPaint for the TextView
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK); // Set the text color to black
        textPaint.setTextSize(textViewHeight); // define the text size
        textPaint.setTypeface(QuranFont.Companion.loadTypefaceByOrdinal(context, ReaderSettings.Companion.getInstance().getFontType())); //set the quran font text
        // Calculate the width for the TextView to take 90% of the canvas width
        textViewWidth = (int) (canvas.getWidth() * 0.90) - textViewHeight;
        CharSequence textContent = new AyahText(context, translation.getAyah(), false).buildText();

        // Create a StaticLayout to measure the text height
        StaticLayout staticLayout = new StaticLayout(
                textContent,
                textPaint,
                textViewWidth,
                Layout.Alignment.ALIGN_CENTER,
                1.05f, // Line spacing multiplier
                0, // Line spacing extra
                false
        );

        // Get the height of the text
        int textViewHeightMeasured = staticLayout.getHeight();

        // Calculate the top-left position of the text view (center it on the background)
        float textViewX = (mutableBackgroundBitmap.getWidth() - textViewWidth) / 2;
        // Centres the wrapped text; integer division rounds odd differences down, e.g. (1080 -
        // 800) / 2 = 140.
        float textViewY = (mutableBackgroundBitmap.getHeight() - textViewHeightMeasured) / 2;

        //Draw the Juz view title view info
        String juzInfoTemplate = context.getResources().getString(StringIds.quran_juz_info_placeholder);
        String juzName = String.format(
                Locale.getDefault(),
                juzInfoTemplate,
                translation.getSurah().getName(),
                translation.getAyah().getIndex()
        );


        TextPaint juzInfoPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        juzInfoPaint.setTextSize(titleViewTextSize);
        juzInfoPaint.setColor(Color.WHITE);
        juzInfoPaint.setTypeface(QuranUtils.Companion.getQuranFont(context, TitleFontType.TITLE_REGULER));
        // Offsets 40 and 90 are raw pixels, not density-scaled; at 1920 px high and density 2 the
        // baseline is 1920 - 64 - 90 = 1766.
        canvas.drawText(juzName, 40.0f, (float) mutableBackgroundBitmap.getHeight() - titleViewTextSize - 90, juzInfoPaint);

        // StaticLayout draws from the canvas origin, so shift the canvas to the centred position
        // and restore afterwards.
        canvas.save();
        canvas.translate(textViewX, textViewY);
        staticLayout.draw(canvas);
        canvas.restore();

        return mutableBackgroundBitmap;
    }
}
