/*
 * Declares Quran text queries by surah, ayah position, page, juz, hizb, revelation, range and name
 * search. Nine of them return AyahWithSurah values or lists of them. Five return a single Ayah,
 * and getAyahListsByPage returns a List of Ayah.
 */
package app.quran.dao;

import java.util.List;

import quran.model.Ayah;
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah;

public interface QuranDao {
    List<AyahWithSurah> searchSurahs(String name);

    AyahWithSurah getSurah(int surah);

    List<AyahWithSurah> getSurahsByJuz(int juz);

    Ayah getAllAyahs();

    List<AyahWithSurah> getAyahsBySurah(int surah);

    Ayah getAyahsByPage(int page);

    Ayah getAyahsInRange(int start, int end);

    Ayah getAyahsByJuz(int juz);

    AyahWithSurah getAyahByPosition(int surah, int ayah);

    Ayah getAyahRange(int start, int end);

    AyahWithSurah getSurahByPosition(int surah, int ayah);

    List<AyahWithSurah> getSurahsByPage(int page);

    List<Ayah> getAyahListsByPage(int page);

    List<AyahWithSurah> getSurahsByRevelation(int revelation);

    List<AyahWithSurah> getSurahsByHizb(int hizb);

}
