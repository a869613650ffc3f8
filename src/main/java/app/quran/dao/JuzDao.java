/*
 * Declares lookups of Juz records, either one by integer id or all of them.
 */
package app.quran.dao;

import java.util.List;

import quran.model.Juz;

public interface JuzDao {
    Juz getJuz(int id);

    List<Juz> getAll();
}
