/*
 * Gathers stateless helpers used across the Quran screens: copying an ayah or its translation to
 * the clipboard with a confirmation toast, number formatting (zero padding, English and Arabic
 * ordinals, file sizes), font lookup, and building intents for the reader screen and the share
 * chooser. Every function lives in the companion object, so callers reach them as QuranUtils.name
 * without an instance. Nothing is shared between calls. Each function depends only on its
 * arguments, the passed Context and the layout preference in DisplayPrefs.
 */
package com.zenvetor.haqibatelmomenquran.common

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.base.AppFonts
import app.base.FontType
import app.resources2.StringIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.BaselineLayout
import com.zenvetor.haqibatelmomenquran.controllers.reader.QuranReaderController
import com.zenvetor.hqcore.common.DisplayPrefs
import quran.model.Ayah
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

class QuranUtils {

    companion object {

        /**
         * Puts the Arabic ayah text on the clipboard with a label of surah name, slash and ayah
         * index, then shows the copied toast.
         */
        fun copyAyah(ayahWithTranslation: AyahWithTranslation, context: Context) {
            val clipboardManager: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    ayahWithTranslation.surah.name + " / " + ayahWithTranslation.ayah.index,
                    ayahWithTranslation.ayah.text
                )
            )
            ToastUtils.makeText(
                context,
                context.resources.getString(StringIds.quran_ayah_copyed_alert),
                Toast.LENGTH_SHORT,
                true
            ).show()
        }

        /**
         * Same as copyAyah, but the clip body is the translation text, which is null when the ayah
         * has no translation attached.
         */
        fun copyAyahWithTranslation(ayahWithTranslation: AyahWithTranslation, context: Context) {
            val clipboardManager: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    ayahWithTranslation.surah.name + " / " + ayahWithTranslation.ayah.index,
                    ayahWithTranslation.translation?.translation
                )
            )
            ToastUtils.makeText(
                context,
                context.resources.getString(StringIds.quran_ayah_copyed_alert),
                Toast.LENGTH_SHORT,
                true
            ).show()
        }

        /**
         * Pads to three characters, e.g. 7 gives "007", 42 gives "042", and 123 stays "123".
         */
        fun padToThreeDigits(number: Int): String {
            return if (number <= 9) "00$number" else if (number >= 100) "$number" else "0$number"
        }

        /**
         * The two title styles come from AppFonts. The other two build a new Typeface from a
         * bundled asset on every call.
         */
        fun getQuranFont(context: Context, titleFontType: TitleFontType): Typeface {
            return when (titleFontType) {
                TitleFontType.TITLE_REGULER -> {
                    AppFonts.getTypeface(context, FontType.TITLE_REGULER)
                }
                TitleFontType.TITLE_LIGHT -> {
                    AppFonts.getTypeface(context, FontType.TITLE_LIGHT)
                }
                TitleFontType.UTHMANIC -> {
                    Typeface.createFromAsset(context.assets, "fonts/UthmanicHafs1Ver08.ttf")
                }
                TitleFontType.Scheherazade -> {
                    Typeface.createFromAsset(context.assets, "fonts/me_quran.ttf")
                }
            }
        }

        fun getEnglishOrdinal(number: Int): String {
            // Checks the last two digits first so that 11–13 (and 111, 112…) get "th" rather than
            // "st", "nd" or "rd". For example, 112 gives "112th" and 21 gives "21st".
            return if (number % 100 in 10..20) {
                "${number}th"
            } else when (number % 10) {
                1 -> "${number}st"
                2 -> "${number}nd"
                3 -> "${number}rd"
                else -> "${number}th"
            }
        }

        fun getDeviceLanguage(): String {
            return Locale.getDefault().language
        }

        fun getArabicOrdinal(number: Int, context: Context): String {
            // Outside the Arabic layout the English ordinal is returned, so callers can use this
            // one function in either layout.
            if (!DisplayPrefs.isArabicLayout()) {
                return getEnglishOrdinal(number)
            }

            val units = arrayOf(
                "الأول",
                "الثاني",
                "الثالث",
                "الرابع",
                "الخامس",
                "السادس",
                "السابع",
                "الثامن",
                "التاسع",
                "العاشر"
            )
            val tens = arrayOf(
                "عشر",
                "العشرين",
                "الثلاثين",
                "الاربعين",
                "الخميس",
                "الستين",
                "السبعين",
                "الثنمانين",
                "التسعين"
            )
            // 1–10 map straight to the units words. 100 and above fall back to the English form.
            if (number <= 10) return units[number - 1]
            if (number >= 100) return getEnglishOrdinal(number)

            val u = number % 10
            // Holds the tens digit, e.g. 37 gives u = 7 and xyz = 3, which selects tens[2].
            val xyz = (number - u) / 10

            // 11–20 join the words with a plain space. From 21 up, the Arabic "and" is placed
            // between unit and tens.
            val connector = if (number <= 20) " " else " و "

            return when (u) {
                0 -> "${tens[xyz - 1]}"
                // A unit digit of 1 uses a dedicated word rather than units[0], e.g. 21 becomes
                // that word, the connector and tens[1].
                1 -> "الحادي${connector}${tens[xyz - 1]}"
                else -> "${units[u - 1]}${connector}${tens[xyz - 1]}"
            }
        }

        fun formatFileSize(size: Long): String {
            // Zero or negative sizes return "0", which also keeps log10 away from non-positive
            // input.
            if (size <= 0) return "0"
            val units = arrayOf("B", "kB", "MB", "GB", "TB")
            // Picks the 1024-based unit by counting whole powers of 1024, e.g. 1536 gives 1.06,
            // which truncates to 1, so 1536 / 1024 formats as "1.5 kB". A value of 500 stays "500
            // B".
            val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
            return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
        }

        fun createReaderIntent(context: Context, pageNumber: Int, ayah: Ayah?): Intent {
            return Intent(context, QuranReaderController::class.java).apply {
                // The reader takes a zero-based page, so page 1 is sent as 0.
                putExtra("page", pageNumber - 1)
                // The ayah extras are added only when an ayah is given. Otherwise the reader gets
                // just the page.
                ayah?.also {
                    putExtra("ayahId", it.id)
                    putExtra("ayahIndex", it.index)
                    putExtra("surahIndex", it.surahIndex)
                }
            }
        }

        // Walks the bottom navigation's menu views and applies the typeface to every label
        @SuppressLint("RestrictedApi")
        fun setNavigationTypeface(navigationView: BottomNavigationView, typeface: Typeface) {
            // Assumes the first child is the menu ViewGroup and that each of its children is a
            // ViewGroup. Otherwise the casts throw ClassCastException.
            val menuView = navigationView.getChildAt(0) as ViewGroup
            for (iv in 0 until menuView.childCount) {
                val iconView = menuView.getChildAt(iv)
                val menuItemView = iconView as ViewGroup
                for (a in 0 until menuItemView.childCount) {
                    val baselineLayout = menuItemView.getChildAt(a)
                    // Only BaselineLayout children hold the labels, so icon views are left
                    // untouched.
                    if (baselineLayout is BaselineLayout) {
                        val labels = baselineLayout
                        for (i in 0 until labels.childCount) {
                            val label = labels.getChildAt(i)
                            if (label is TextView) {
                                label.typeface = typeface
                            }
                        }
                    }
                }
            }
        }


        fun createShareIntent(title: String, message: String, context: Context): Intent {
            val myIntent = Intent(Intent.ACTION_SEND)
            myIntent.type = "text/plain"
            myIntent.putExtra(Intent.EXTRA_SUBJECT, title)
            myIntent.putExtra(Intent.EXTRA_TEXT, message)

            // Wraps the plain-text send intent in a system chooser titled with the share string.
            return Intent.createChooser(myIntent, context.resources.getString(StringIds.share))
        }

    }

}
