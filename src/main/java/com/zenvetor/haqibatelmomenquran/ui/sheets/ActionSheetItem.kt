/*
 * Describes the rows of the verse action sheets. Each item pairs a VerseAction with a string
 * resource id and a drawable resource id. The two companion builders return fresh lists in display
 * order. Callers can match on type to act on a tapped row, so the list order only affects how the
 * rows appear.
 */
package com.zenvetor.haqibatelmomenquran.ui.sheets

import app.resources2.DrawableIds
import app.resources2.StringIds

/**
 * Plain holder; titleRes and iconRes are resource ids from StringIds and DrawableIds, not text or
 * images.
 */
class ActionSheetItem(val type: VerseAction, val titleRes: Int, val iconRes: Int) {
    companion object {
        /**
         * Returns five actions in a fixed order: copy, share, one bookmark action, translation,
         * play. The third slot removes the bookmark if hasBookmark is true and adds one otherwise.
         * Both use the same icon.
         */
        fun getVerseActions(hasBookmark: Boolean): List<ActionSheetItem> {
            // A new list is built on each call, so no state is shared between sheets.
            val options = mutableListOf<ActionSheetItem>()
            options.add(ActionSheetItem(VerseAction.COPY_VERSE, StringIds.quran_action_copy_verse, DrawableIds.outline_content_copy_white_24))
            options.add(ActionSheetItem(VerseAction.SHARE_VERSE, StringIds.quran_action_share_verse, DrawableIds.outline_ios_share_white_24))
            if (hasBookmark) {
                options.add(ActionSheetItem(VerseAction.REMOVE_BOOKMARK, StringIds.quran_action_remove_bookmark, DrawableIds.outline_bookmark_add_white_24))
            } else {
                options.add(ActionSheetItem(VerseAction.ADD_BOOKMARK, StringIds.quran_action_add_bookmark, DrawableIds.outline_bookmark_add_white_24))
            }
            options.add(ActionSheetItem(VerseAction.SHOW_TRANSLATION, StringIds.quran_action_show_translation, DrawableIds.outline_help_outline_white_24))
            options.add(ActionSheetItem(VerseAction.PLAY_VERSE, StringIds.quran_action_play_verse, DrawableIds.outline_play_arrow_white_24))
            return options
        }

        /**
         * Returns three play scopes in order: sura, page, juz.
         */
        fun getPlayOptions(): List<ActionSheetItem> {
            // Like getVerseActions, this builds a fresh list on each call, and the count never
            // depends on any state.
            val options = mutableListOf<ActionSheetItem>()
            options.add(ActionSheetItem(VerseAction.PLAY_SURA, StringIds.quran_play_sura, DrawableIds.outline_play_arrow_white_24))
            options.add(ActionSheetItem(VerseAction.PLAY_PAGE, StringIds.quran_play_page, DrawableIds.outline_play_lesson_white_24))
            options.add(ActionSheetItem(VerseAction.PLAY_JUZ, StringIds.quran_play_juz, DrawableIds.outline_slow_motion_video_black_24))
            return options
        }
    }
}
