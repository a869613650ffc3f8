/*
 * Plain mutable holder of an id and a text. The no-arg constructor leaves id at 0 and comment
 * null, and toString returns comment unchanged, so it returns null until a comment is set.
 */
package net.ixnolio.mcb.adapters;

/**
 * One row of the old Quran bookmarks list (QuranBookmarks): a surah group or a bookmarked ayah.
 * toString gives the text shown in the list.
 */
public class Comment {

    private long id;
    private String comment;

    public Comment() {
    }

    public Comment(long id, String comment) {
        this.id = id;
        this.comment = comment;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        return comment;
    }
}
