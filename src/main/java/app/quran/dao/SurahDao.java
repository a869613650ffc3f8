/*
 * Declares the queries over surah rows: a name search, lookups by id or by index, stepping to a
 * neighbouring id, and listing every row. Single lookups may return null, while the two lists are
 * declared non-null.
 */
package app.quran.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import quran.model.Surah;

public interface SurahDao {
    @NonNull
    List<Surah> searchSurahs(String search);
    @Nullable
    Surah getSurahSummaryByIndex(int index);
    @Nullable
    Surah getSurahById(int id);
    @Nullable
    Surah getSurahByIndex(int index);
    @Nullable
    Surah getNextSurah(int id);
    @Nullable
    Surah getPreviousSurah(int id);
    @NonNull
    List<Surah> getAll();
}
