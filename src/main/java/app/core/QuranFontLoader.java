/*
 * Loads the Quran typeface from a bundled asset file, creating a new Typeface on every call.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

public class QuranFontLoader {
    public static Typeface loadQuranFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/AlQuranAlKareem.ttf");
    }
}
