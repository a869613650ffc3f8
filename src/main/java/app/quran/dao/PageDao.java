/*
 * Declares the lookup of a single Page by its page id, which returns null when no such page
 * exists.
 */
package app.quran.dao;

import androidx.annotation.Nullable;

import quran.model.Page;

public interface PageDao {
    @Nullable
    Page getPageById(int id);
}
