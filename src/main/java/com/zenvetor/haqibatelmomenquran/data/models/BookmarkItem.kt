/*
 * Pairs a stored bookmark with its ayah and surah for display.
 */
package com.zenvetor.haqibatelmomenquran.data.models

import quran.model.Bookmark

data class BookmarkItem(val bookmark: Bookmark, val ayahWithSurah: AyahWithSurah)
