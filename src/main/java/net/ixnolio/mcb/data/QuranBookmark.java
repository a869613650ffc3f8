/*
 * Holds one ayah_bookmarks row: its row id, ayah id and sora id. getQuranBookmarks fills it, and
 * deleteQuranBookmark uses its id.
 */
package net.ixnolio.mcb.data;

public class QuranBookmark {
    private int Id;
    private int AyahId;
    private int SoraId;

    public int getId() {
        return Id;
    }

    public int getAyahId() {
        return AyahId;
    }

    public int getSoraId() {
        return SoraId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setAyahId(int ayahId) {
        AyahId = ayahId;
    }

    public void setSoraId(int soraId) {
        SoraId = soraId;
    }
}
