/*
 * Mutable bean with a getter and setter for each of the three columns. There is no constructor
 * that takes them, so all fields are 0 until set.
 */
package net.ixnolio.mcb.adapters;

/** A row of the old Quran database's juz table: id, first ayah (start) and first surah. */
public class Juz {
    private int id;
    private int start;
    private int surah;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getSurah() {
        return surah;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }
}
