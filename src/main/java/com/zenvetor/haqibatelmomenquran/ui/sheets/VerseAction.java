/*
 * Lists nine verse actions: copy, share, bookmark add or remove, translation, and four playback
 * scopes.
 */
package com.zenvetor.haqibatelmomenquran.ui.sheets;

public enum VerseAction {
    COPY_VERSE,
    SHARE_VERSE,
    ADD_BOOKMARK,
    REMOVE_BOOKMARK,
    SHOW_TRANSLATION,
    PLAY_VERSE,
    PLAY_PAGE,
    PLAY_SURA,
    PLAY_JUZ,
}
