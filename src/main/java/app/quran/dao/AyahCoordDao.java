/*
 * Declares a lookup of all AyahCoords rows for one page number.
 */
package app.quran.dao;

import java.util.List;

import quran.model.AyahCoords;

public interface AyahCoordDao {

    List<AyahCoords> getCoordsByPage(int page);
}
