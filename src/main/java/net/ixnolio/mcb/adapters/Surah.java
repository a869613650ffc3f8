/*
 * Plain holder for one surah row, filled through its setters. toString returns the name, so an
 * ArrayAdapter or any other string view of a Surah shows the surah name.
 */
package net.ixnolio.mcb.adapters;

/** A row of the old Quran database's surah table (id, name, juz). */
public class Surah {
    private long id;
    private String name;
    private int juz;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getJuz() {
        return juz;
    }

    public void setJuz(int juz) {
        this.juz = juz;
    }

    @Override
    public String toString() {
        return name;
    }
}
