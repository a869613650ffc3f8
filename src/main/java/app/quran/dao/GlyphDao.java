/*
 * Declares a lookup of the glyphs on one page number.
 */
package app.quran.dao;

import java.util.List;

import quran.model.Glyph;

public interface GlyphDao {

    List<Glyph> getGlyphsByPage(int page);
}
