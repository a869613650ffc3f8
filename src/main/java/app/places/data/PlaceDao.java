/*
 * Declares place lookups by id, name fragment, coordinate box, category and popularity flag.
 */
package app.places.data;

import app.entities.Place;

import java.util.List;

public interface PlaceDao {

    Place findById(int placeId);

    List<Place> findByNameLike(String name);

    List<Place> findInArea(double south, double north, double west, double east);

    List<Place> findByCategory(long categoryId);

    List<Place> getPopular();
}
