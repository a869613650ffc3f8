/*
 * Lists the selectable Quran fonts and loads their typefaces from bundled assets. getAllFonts
 * pairs a string resource id with each QuranFontType. loadTypeface goes through the type's
 * ordinal, so an ordinal stored as an Int preference can be passed straight to
 * loadTypefaceByOrdinal.
 */
package com.zenvetor.haqibatelmomenquran.common

import android.content.Context
import android.graphics.Typeface
import app.resources2.StringIds

class QuranFont(val fontResId: Int, val fontType: QuranFontType) {

    companion object {
        /**
         * Returns a new mutable list on each call, ordered Uthmanic, Al Qalam, Al Quran Al Kareem.
         */
        fun getAllFonts(): List<QuranFont> {
            val list = mutableListOf<QuranFont>()
            list.add(QuranFont(StringIds.quran_fonts_1, QuranFontType.UTHMANIC))
            list.add(QuranFont(StringIds.quran_fonts_4, QuranFontType.ALQALAM))
            list.add(QuranFont(StringIds.quran_fonts_5, QuranFontType.ALQURAN_ALKAREEM))
            return list
        }

        fun loadTypeface(context: Context, type: QuranFontType): Typeface {
            return loadTypefaceByOrdinal(context, type.ordinal)
        }

        /**
         * An ordinal outside the three known types falls back to the Uthmanic file.
         * createFromAsset fails if the named file is missing from assets.
         */
        fun loadTypefaceByOrdinal(context: Context, fontType: Int): Typeface {
            return when(fontType){
                QuranFontType.UTHMANIC.ordinal ->
                    Typeface.createFromAsset(context.assets, "fonts/UthmanicHafs1Ver08.ttf")
                QuranFontType.ALQALAM.ordinal ->
                    Typeface.createFromAsset(context.assets, "fonts/Al_Qalam_Quran_Majeed2.ttf")
                QuranFontType.ALQURAN_ALKAREEM.ordinal ->
                    Typeface.createFromAsset(context.assets, "fonts/AlQuranAlKareem.ttf")
                else ->
                    Typeface.createFromAsset(context.assets, "fonts/UthmanicHafs1Ver08.ttf")
            }
        }

        /**
         * Loads one fixed font file, independent of QuranFontType and of the stored font
         * preference.
         */
        fun loadHafsSmart(context: Context): Typeface {
            return Typeface.createFromAsset(context.assets, "fonts/HafsSmart.ttf")
        }
    }
}
