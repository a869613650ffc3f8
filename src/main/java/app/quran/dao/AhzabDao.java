/*
 * Declares lookups of Hizib records, either one by integer id or all of them.
 */
package app.quran.dao;

import java.util.List;

import quran.model.Hizib;

public interface AhzabDao {
    Hizib getAhzab(int id);

    List<Hizib> getAll();
}
