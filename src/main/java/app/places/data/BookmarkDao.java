/*
 * Declares how bookmarks are listed, added, looked up and removed by place id.
 */
package app.places.data;

import app.entities.Bookmark;

import java.util.List;

public interface BookmarkDao {

    List<Bookmark> getAll();

    void insert(Bookmark bookmark);

    Bookmark findByPlaceId(int placeId);

    void deleteByPlaceId(int placeId);
}
