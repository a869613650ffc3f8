/*
 * Holds the display and counting data of one grid cell, built either from prayer numbers plus
 * chained setters or from a script. Setters return this, so a prayer can be set up in one
 * expression, such as new PrayerItem(n, title, icon).setPrayerId(id).setTashahod(2). Getters
 * return the stored values unchanged.
 */
package app.prayer;

import app.scripts.ScriptItem;
import net.ixnolio.mcb.R;

/**
 * One cell of the prayer tracker grid (features/prayer_tracker/UrSallatActivity): either a
 * trackable prayer with its total sajdah count and the sajdah after which the tashahhud prompt
 * shows, or a script row (not trackable) that opens the script reader by id.
 */
public class PrayerItem {
    private int id;
    private String title = "";
    private int sajdahCount;
    private int icon;
    private int tashahod = 0;
    private boolean trackable = true;

    /**
     * A prayer: sajdahCount is the number of prostrations to count (-1 = open-ended).
     */
    public PrayerItem(int sajdahCount, String title, int icon) {
        this.sajdahCount = sajdahCount;
        this.title = title;
        this.icon = icon;
    }

    /**
     * A script row; a null script still gives a non-trackable row with id 0 and an empty title.
     */
    public PrayerItem(ScriptItem script) {
        this.trackable = false;
        // Script rows always start with the same fixed icon; setIcon can still replace it
        // afterwards.
        this.icon = R.drawable.bottom_prayers_item;
        if (script != null) {
            this.id = script.getId();
            this.title = script.getTitle();
        }
    }

    public PrayerItem setPrayerId(int prayerId) {
        this.id = prayerId;
        return this;
    }

    /** tashahod: the rak'a after which the prompt is due (0 = none); held as the sajdah count that ends it. */
    public PrayerItem setTashahod(int tashahod) {
        // Each rak'a holds two sajdahs, so the stored value is the sajdah that closes that rak'a:
        // setTashahod(2) stores 4, and the prompt is due once the fourth sajdah is counted.
        this.tashahod = tashahod * 2;
        return this;
    }

    public PrayerItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSajdahCount() {
        return sajdahCount;
    }

    public int getTashahod() {
        return tashahod;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isTrackable() {
        return trackable;
    }
}
