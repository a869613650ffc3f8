/*
 * Reads scripts and their category icon from the scripts, link and category tables through Room's
 * database object. Every public query appends its WHERE clause to SELECT and goes through query,
 * which binds the values, walks the cursor and builds one ScriptDetail per row.
 */
package scripts;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.ScriptDetail;

/**
 * Hand-written in the form of Room's generated DAOs: each query binds its values as parameters.
 */
public final class ScriptDaoImpl implements ScriptDao {
    /** Scripts with their category's icon; the list queries filter on c.`icon`, so they keep only linked scripts. */
    private static final String SELECT = "SELECT s.`id`, s.`title`, s.`content`, s.`count`, c.`icon` FROM `scripts` s "
            + "LEFT JOIN `scripts_category_links` l ON l.`script_id` = s.`id` LEFT JOIN `categories` c ON c.`id` = l.`category_id` ";

    private final RoomDatabase __db;

    public ScriptDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Binds args in order to the 1-based placeholders: null binds NULL, an Integer binds a long,
     * and anything else binds its toString, so a Long would be bound as text.
     */
    private List<ScriptDetail> query(String sql, Object... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) _statement.bindNull(i + 1);
            else if (args[i] instanceof Integer) _statement.bindLong(i + 1, (Integer) args[i]);
            else _statement.bindString(i + 1, args[i].toString());
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<ScriptDetail> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Columns are read by position: 0 id, 1 title, 2 content, 3 count (NULL becomes
                // 0), 4 icon.
                _result.add(new ScriptDetail(_cursor.getInt(0), _cursor.isNull(1) ? null : _cursor.getString(1),
                        _cursor.isNull(2) ? null : _cursor.getString(2), _cursor.isNull(3) ? 0 : _cursor.getInt(3),
                        _cursor.isNull(4) ? null : _cursor.getString(4)));
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled statement is
            // released.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ScriptDetail> getScriptsByIcon(String icon) {
        // GROUP BY s.id keeps one row per script: if script 7 is linked to two categories that
        // both carry the icon, it comes back once.
        return query(SELECT + "WHERE c.`icon` = ? GROUP BY s.`id` ORDER BY s.`id`", icon);
    }

    @Override
    public List<ScriptDetail> getScriptsOfCategory(String icon, int categoryId) {
        return query(SELECT + "WHERE c.`icon` = ? AND c.`id` = ? GROUP BY s.`id` ORDER BY s.`id`", icon, categoryId);
    }

    @Override
    public List<ScriptDetail> getScriptsByType(String type, String icon) {
        return query(SELECT + "WHERE c.`name` = ? AND c.`icon` = ? GROUP BY s.`id` ORDER BY s.`id`", type, icon);
    }

    @Override
    public List<ScriptDetail> search(String pattern, String icon) {
        // The pattern is bound as given, so callers supply their own % wildcards; without them,
        // LIKE must match the whole title.
        return query(SELECT + "WHERE s.`title` LIKE ? AND c.`icon` = ? GROUP BY s.`id` ORDER BY s.`id`", pattern, icon);
    }

    @Override
    public ScriptDetail getScript(int id) {
        // A script read by its id needs no category link: its icon is then null.
        List<ScriptDetail> rows = query(SELECT + "WHERE s.`id` = ? LIMIT 1", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column maps to an int or a String.
        return Collections.emptyList();
    }
}
