/*
 * Builds the display text for one ayah as a styled SpannableStringBuilder. On Android Q (API 29)
 * and newer it uses the ayah's unicodeText as is. On older versions it strips Arabic-Indic digits
 * from text and appends the ayah number in the Scheherazade font. In both cases a green star can
 * follow the text when showStar is set.
 */
package com.zenvetor.haqibatelmomenquran.common

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.zenvetor.haqibatelmomenquran.ui.components.TypefaceSpan
import quran.model.Ayah
import java.util.Locale

class AyahText(val context: Context, val ayah: Ayah, val showStar: Boolean) {

    fun buildText(): SpannableStringBuilder {
        var ayahText = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            SpannableStringBuilder(ayah.unicodeText)
        } else {
            // The digits are stripped so that the only number left in the text is the index
            // appended below.
            SpannableStringBuilder(removeArabicDigits(ayah.text))
        }

        // Older versions get the ayah number appended with its own font
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Locale("ar") makes %d use the Arabic locale's digits, and the number sits between
            // the two escaped characters after a leading \r.
            val index = String.format(Locale("ar"), "\r\ufd3f%d\ufd3e", ayah.index)
            val indexText = SpannableString(index)
            // SPAN_INCLUSIVE_INCLUSIVE over 0..length puts the whole index string, \r included, in
            // the Scheherazade typeface.
            indexText.setSpan(
                TypefaceSpan(
                    QuranUtils.getQuranFont(
                        context,
                        TitleFontType.Scheherazade
                    )
                ), 0, indexText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            ayahText.append(SpannableString(" "))
            ayahText.append(indexText)
        }

        // On older versions the star comes after the appended number; on Q and newer it comes
        // straight after the ayah text.
        if (showStar) {
            val starSymbol = "★"
            val symbolText = SpannableString(starSymbol)
            symbolText.setSpan(
                ForegroundColorSpan(Color.parseColor("#6BCB77")), 0, symbolText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            ayahText.append(SpannableString(" "))
            ayahText.append(symbolText)
        }

        return ayahText
    }

    companion object{
        /**
         * Removes every occurrence of the ten Arabic-Indic digits and leaves Western digits and
         * all other characters alone. Null input returns null, and "سورة١٢" becomes "سورة".
         */
        fun removeArabicDigits(input: String?): String? {
            var result = input
            val arabicDigits = listOf("١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩", "٠")
            for (digit in arabicDigits) {
                result = result?.replace(digit, "")
            }
            return result
        }
    }
}
