/*
 * Builds two kinds of reading cards as inflated views: one resumes from the last saved ayah and
 * one shows the last-read ayah with its translation. Each builder inflates its binding, sets
 * title, verse and info fonts, and fills the views only when there is ayah data.
 * BlockFactory.createBlock picks the builder from the card type. It returns null for any other
 * type, and also when the keep-reading card has no usable saved ayah.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import app.binding.KeepReadingBlockBinding
import app.binding.TodayVerseBlockBinding
import net.ixnolio.mcb.R
import com.zenvetor.haqibatelmomenquran.common.QuranApi
import com.zenvetor.haqibatelmomenquran.common.QuranFont
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.ReaderSettings
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.repositories.reader.ReaderRepository
import kotlinx.coroutines.flow.first
import java.util.Calendar
import java.util.Locale

class BlocksManager{
   /**
    * Reads the saved ayah id and save time from preferences, then loads that ayah. Returns a
    * filled card, or null when nothing usable is saved.
    */
   suspend fun createKeepReadingBlock(context: Context): View? {
       val readerRepository = ReaderRepository(context)
       val prefs = QuranPreferences(context)
       val inflater = LayoutInflater.from(context)
       val blockBinding = KeepReadingBlockBinding.inflate(inflater, null, false)
       // These fonts are set before any data is read; the ayah text font is set again below from
       // the reader settings once an ayah is found.
       blockBinding.blockTitle.setTypeface(QuranUtils.getQuranFont(context, TitleFontType.TITLE_REGULER))
       blockBinding.ayahText.setTypeface(QuranUtils.getQuranFont(context, TitleFontType.UTHMANIC))
       blockBinding.ayahInfo.setTypeface(QuranUtils.getQuranFont(context, TitleFontType.TITLE_LIGHT))
       blockBinding.actionButtonTitle.setTypeface(QuranUtils.getQuranFont(context, TitleFontType.TITLE_LIGHT))
       val lastReadAyahId = prefs.getOnce(QuranPreferences.savedAyahNumber)
       val lastReadAyahTime: Long = prefs.getOnce(QuranPreferences.savedPageTime)
       // Only a positive saved id leads to a card; zero or a negative id falls through to return
       // null.
       if (lastReadAyahId > 0) {
           // An id with no matching ayah also gives null, so the caller shows no card instead of
           // an empty one.
           val ayah = readerRepository.getAyahById(lastReadAyahId) ?: return null
           // The gap is rounded to whole minutes, so a save made five minutes before now reads as
           // five minutes ago; this text becomes the card title.
           val relativeTimeString = DateUtils.getRelativeTimeSpanString(lastReadAyahTime, Calendar.getInstance().timeInMillis, DateUtils.MINUTE_IN_MILLIS)
           blockBinding.ayahText.typeface = QuranFont.loadTypefaceByOrdinal(context, ReaderSettings.getInstance().fontType)
           blockBinding.ayahText.text = ayah.ayah.text
           blockBinding.blockTitle.text = relativeTimeString
           // Fills the placeholder with the surah name and page number, formatted for the device's
           // default locale.
           blockBinding.ayahInfo.text = String.format(Locale.getDefault(), context.resources.getString(R.string.quran_surah_page_placeholder), ayah.surah.name, ayah.ayah.page)
           // Tapping the action opens the verse through the intent that QuranApi builds for this
           // ayah.
           blockBinding.actionRead.setOnClickListener{
               context.startActivity(QuranApi.intentForVerse(context, ayah))
           }
           return blockBinding.root
       }
       return null
   }
    /**
     * Unlike the keep-reading card, this one always returns a view. With no last-read ayah, only
     * the fonts are applied and the layout's own text stays.
     */
    fun createVerseWithTranslationBlock(context: Context): View {
        val readerRepository = ReaderRepository(context)
        val inflater = LayoutInflater.from(context)
        val blockBinding = TodayVerseBlockBinding.inflate(inflater, null, false)
        blockBinding.blockTitle.setTypeface(QuranUtils.getQuranFont(context, TitleFontType.TITLE_REGULER))
        blockBinding.ayahText.setTypeface(QuranUtils.getQuranFont(context, TitleFontType.UTHMANIC))
        blockBinding.ayahTranslation.setTypeface(QuranUtils.getQuranFont(context, TitleFontType.UTHMANIC))
        blockBinding.ayahInfo.setTypeface(QuranUtils.getQuranFont(context, TitleFontType.TITLE_LIGHT))
        val lastReadAyah = readerRepository.getLastReadAyah()
        if (lastReadAyah != null) {
            blockBinding.ayahText.typeface = QuranFont.loadTypefaceByOrdinal(context, ReaderSettings.getInstance().fontType)
            blockBinding.ayahText.text = lastReadAyah.ayah.text
            // A missing translation sets null text, which leaves the translation view empty.
            blockBinding.ayahTranslation.text = lastReadAyah.translation?.translation
            blockBinding.ayahInfo.text = String.format(Locale.getDefault(), context.resources.getString(R.string.quran_surah_page_placeholder), lastReadAyah.surah.name, lastReadAyah.ayah.page)
        }
        return blockBinding.root
    }

    companion object BlockFactory {
        /**
         * Creates a new BlocksManager for each call; the class keeps no state between calls.
         */
        suspend fun createBlock(context: Context, cardType: ReadingCardType): View?{
            val c = BlocksManager()
            return  if(cardType == ReadingCardType.VerseWithTranslation){
                c.createVerseWithTranslationBlock(context)
            }else if(cardType == ReadingCardType.KeepReading){
                c.createKeepReadingBlock(context)
            }else null
        }
    }
}
