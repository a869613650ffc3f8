/*
 * Picks typefaces from the app's assets by the language of the app locale: Arabic ("ar") gets one
 * set of files and every other language gets another. Each method loads a new Typeface from the
 * assets on every call; nothing here is cached between calls.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Locale;

public class Fonts {
    public static Typeface mainFont(Context context) {
        Locale locale = Utiles.appLocal(context);
        return locale.getLanguage().equals("ar") ? Typeface.createFromAsset(context.getAssets(), "datefont.ttf") : Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
    }
    public static Typeface secondaryFont(Context context){
        Locale locale = Utiles.appLocal(context);
        // secondaryFont and subFont differ only in their Arabic file.
        return locale.getLanguage().equals("ar") ? Typeface.createFromAsset(context.getAssets(), "droidsans.ttf") : Typeface.createFromAsset(context.getAssets(), "acherus_grotesque_-_regular.otf");
    }
    public static Typeface subFont(Context context){
        Locale locale = Utiles.appLocal(context);
        return locale.getLanguage().equals("ar") ? Typeface.createFromAsset(context.getAssets(), "koodak.ttf") : Typeface.createFromAsset(context.getAssets(), "acherus_grotesque_-_regular.otf");
    }
    public static Typeface captionFont(Context context){
        Locale locale = Utiles.appLocal(context);
        // For languages other than Arabic, captionFont uses the same file as mainFont.
        return locale.getLanguage().equals("ar") ? Typeface.createFromAsset(context.getAssets(), "Al-QuranAlKareem.ttf") : Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
    }

}
