/*
 * Declares bookmark storage: listing all bookmarks, listing by page, finding one by surah and
 * ayah, inserting and deleting.
 */
package app.quran.dao;

import java.util.List;

import quran.model.Bookmark;

public interface BookmarkDao {
    List<Bookmark> getAll();

    void delete(Bookmark bookmark);

    List<Bookmark> getBookmarksByPage(int pageNumber);

    Bookmark getBookmark(int surah, int ayah);

    void insert(Bookmark bookmark);
}
