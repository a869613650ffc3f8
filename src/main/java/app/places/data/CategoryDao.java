/*
 * Declares one read that returns all stored categories.
 */
package app.places.data;

import app.entities.Category;

import java.util.List;

public interface CategoryDao {
    List<Category> getAll();
}
