/*
 * Holds one entry of the daily prayer list, built either as a countable entry from a rokaa count,
 * title and icon, or as a non-countable entry taken from a Script's id and title with a fixed
 * icon. The setters return the same object so calls can be chained after construction.
 * getTashahodValue derives its result from the stored default or, failing that, from the rokaa
 * count.
 */
package net.ixnolio.mcb.views.dailysallah;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.scripts.Script;

public class DailysallahItem {

    private int contentId;
    private String title = "";
    private int totalRokaa;
    private int itemIcon;
    private int defaultTashahodVal = 0;

    private boolean isCountable = true;

    public DailysallahItem(int totalRokaa, String title, int iconId) {
        this.title = title;
        this.itemIcon = iconId;
        this.totalRokaa = totalRokaa;
    }

    public DailysallahItem(Script s) {
        isCountable = false;
        itemIcon = R.drawable.bottom_prayers_item;
        // A null Script leaves contentId at 0 and title at the empty string, so getTitle still
        // returns a non-null value.
        if ( s != null ) {
            contentId = s.getId();
            title = s.getTitle();
        }
    }

    public boolean isCountable() {
        return isCountable;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public DailysallahItem setContentId(int contentId) {
        this.contentId = contentId;
        return this;
    }

    /**
     * The argument is stored doubled; for example, passing 3 stores 6, which getTashahodValue then
     * returns instead of the fallback.
     */
    public DailysallahItem setDefaultTashahodVal(int valueInRokaat) {
        int valueInRKaat = valueInRokaat;
        defaultTashahodVal = valueInRKaat * 2;
        return this;
    }

    public int getTashahodValue() {
        // Zero means no default was set, so it falls back to half the rokaa count with integer
        // division: 4 gives 2, and 3 gives 1.
        return defaultTashahodVal == 0 ? totalRokaa/2 : defaultTashahodVal;
    }

    public DailysallahItem setItemIcon(int icon) {
        this.itemIcon = icon;
        return this;
    }

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalRokaa() {
        return totalRokaa;
    }

}
