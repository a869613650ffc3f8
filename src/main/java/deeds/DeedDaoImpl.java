/*
 * Implements DeedDao over a RoomDatabase held in __db; it declares no queries and makes no
 * database calls.
 */
package deeds;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room-style implementation of {@link DeedDao}. */
public final class DeedDaoImpl implements DeedDao {
    private final RoomDatabase __db;

    public DeedDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list on every call.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
