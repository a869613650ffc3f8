/*
 * Declares the lookup of one Translation by verse id and lang, which returns null when no row
 * matches.
 */
package app.quran.dao;

import androidx.annotation.Nullable;

import quran.model.Translation;

public interface TranslationDao {
    @Nullable
    Translation getTranslation(int verseId, String lang);
}
