/*
 * Reacts to a choice in the ayah actions sheet. onSelected gives haptic feedback, logs the choice,
 * then runs the action for item.type against the one ayah and the optional existing bookmark
 * passed in at construction. Bookmark changes go to the database in a background coroutine, then
 * show a toast on the main thread and ask the current pager page to redraw its bookmarks. Sharing
 * renders the ayah into a framed bitmap, stores it through MediaStore and opens a share chooser.
 * Every path ends by dismissing the sheet.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.HapticFeedbackConstants
import android.widget.Toast
import app.resources2.DrawableIds
import app.resources2.StringIds
import com.zenvetor.haqibatelmomenquran.common.ToastUtils
import com.zenvetor.haqibatelmomenquran.common.JuzImageRenderer
import com.zenvetor.haqibatelmomenquran.common.QuranAnalytics
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.ReadingPosition
import com.zenvetor.haqibatelmomenquran.ui.sheets.ActionsBottomSheet
import com.zenvetor.haqibatelmomenquran.ui.sheets.AyahTranslationSheet
import com.zenvetor.haqibatelmomenquran.ui.sheets.CardClickHost
import com.zenvetor.haqibatelmomenquran.ui.sheets.ActionSheetItem
import com.zenvetor.haqibatelmomenquran.ui.sheets.VerseAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import quran.model.Bookmark
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation

/**
 * Handles user taps on ayah bottom-sheet actions (play, bookmark, etc.).
 */
class AyahSheetActionListener(
    private val controller: QuranReaderController,
    private val ayah: AyahWithTranslation,
    private val bookmarkIfExsts: Bookmark?,
    private val infoSheet: ActionsBottomSheet,
) : CardClickHost {

    override fun onSelected(item: ActionSheetItem) {
        // Haptic feedback is only given on Android R (API 30) and newer, and older devices skip it
        // silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller.binding.mainContent.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        }
        // The choice is logged before the action runs, so each selection is recorded even when the
        // action does nothing, such as an unhandled type.
        QuranAnalytics.logAyahOptionSelected(controller, item.type)
        when (item.type) {
            VerseAction.COPY_VERSE -> {
                QuranUtils.copyAyah(ayah, controller)
            }

            VerseAction.SHOW_TRANSLATION -> {
                AyahTranslationSheet(ayah).also {
                    it.show(controller.supportFragmentManager, it.tag)
                }
            }

            VerseAction.ADD_BOOKMARK -> {
                // Adding only happens when no bookmark was passed in, and if one exists the tap
                // just closes the sheet.
                if (bookmarkIfExsts == null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Both bookmarkDatabase and ayah.ayah.page must be non-null here, since
                        // the !! throws inside the coroutine otherwise and no toast or refresh
                        // follows.
                        controller.bookmarkDatabase?.bookmarkDao()!!.insert(
                            Bookmark(
                                0,
                                surah = ayah.ayah.surahIndex,
                                ayah = ayah.ayah.index,
                                pageNumber = ayah.ayah.page!!
                            )
                        )
                        withContext(Dispatchers.Main) {
                            ToastUtils.makeText(
                                controller,
                                controller.resources.getString(StringIds.quran_ayah_add_bookmakrk_alert),
                                Toast.LENGTH_SHORT,
                                true
                            ).show()
                        }
                        // The page is looked up by ReadingPosition's effective index at this
                        // point, so it is the page on screen when the insert finishes rather than
                        // when the tap happened.
                        if (controller.pagerAdapter != null) {
                            val holder = ReadingPosition.getInstance()
                            controller.pagerAdapter?.getCurrentPage(holder.getEffectiveIndex())
                                ?.refreshBookmarks()
                        }
                    }
                }
            }

            VerseAction.REMOVE_BOOKMARK -> {
                // Removal needs the bookmark given at construction, and with none only the sheet
                // is dismissed.
                if (bookmarkIfExsts != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        controller.bookmarkDatabase?.bookmarkDao()!!.delete(bookmarkIfExsts!!)
                        withContext(Dispatchers.Main) {
                            ToastUtils.makeText(
                                controller,
                                controller.resources.getString(StringIds.quran_ayah_remove_bookmakrk_alert),
                                Toast.LENGTH_SHORT,
                                true
                            ).show()
                        }
                        if (controller.pagerAdapter != null) {
                            val holder = ReadingPosition.getInstance()
                            controller.pagerAdapter?.getCurrentPage(holder.getEffectiveIndex())
                                ?.refreshBookmarks()
                        }
                    }
                }
            }

            VerseAction.SHARE_VERSE -> {
                val baseBitmap = JuzImageRenderer().drawJuzImageCopy(
                    controller,
                    DrawableIds.shareable_frame_quran,
                    ayah
                )
                // The timestamp keeps each saved image's title distinct. insertImage returns null
                // if storing fails, and then nothing is shared.
                val bitmapPath: String? = MediaStore.Images.Media.insertImage(
                    controller.contentResolver,
                    baseBitmap,
                    "QURAN_AYAH_" + System.currentTimeMillis(),
                    null
                )
                if (bitmapPath != null) {
                    val bitmapUri = Uri.parse(bitmapPath)
                    Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, bitmapUri)
                    }.also {
                        controller.startActivity(
                            Intent.createChooser(
                                it, controller.resources.getString(StringIds.share)
                            )
                        )
                    }
                }
            }

            VerseAction.PLAY_VERSE -> {
                controller.audioManager?.playAyah(ayah.ayah)
            }

            else -> {
            }
        }
        // This runs right after the action is started, so for bookmark actions the sheet closes
        // before the background database work finishes.
        infoSheet.dismiss()
    }
}
