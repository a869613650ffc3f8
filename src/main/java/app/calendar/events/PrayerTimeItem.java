/*
 * Describes one prayer row with a title string, icon, display order, PrayerName and the preference
 * key of its edited time. createPrayerTimes returns the five prayers in order 1 to 5, each set up
 * through the chained setters, which return the same item.
 */
package app.calendar.events;

import com.zenvetor.haqibatelmomenathan.common.PrayerName;

import net.ixnolio.mcb.R;

public class PrayerTimeItem {
    public  int titleRes;
    public  int iconRes;
    public int order;
    public int extraValue;
    public PrayerName prayer;
    public String prefKey;

    public PrayerTimeItem(int titleRes,int iconRes,int extraValue) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.extraValue = extraValue;
    }
    public PrayerTimeItem setOrder(int order) {
        this.order = order;
        return this;
    }
    public PrayerTimeItem setPrayer(PrayerName prayer) {
        this.prayer = prayer;
        return this;
    }
    public PrayerTimeItem setPrefKey(String prefKey) {
        this.prefKey = prefKey;
        return this;
    }

    /**
     * Key suffixes don't follow the order for two rows: Aser (order 3) uses edited_time_4 and
     * Maghrib (order 4) uses edited_time_3. extraValue is 0 for all five, and a new array of new
     * items is built on each call.
     */
    public static PrayerTimeItem[] createPrayerTimes() {
        return new PrayerTimeItem[]{
                new PrayerTimeItem(R.string.pray_time_fajir, R.drawable.weather_icon_3,0)
                        .setPrefKey("edited_time_1").setOrder(1).setPrayer(PrayerName.Fajir),
                new PrayerTimeItem(R.string.pray_time_doher,R.drawable.weather_icon_1,0)
                        .setPrefKey("edited_time_2").setOrder(2).setPrayer(PrayerName.Doher),
                new PrayerTimeItem(R.string.pray_time_aser,R.drawable.weather_icon_1,0)
                        .setPrefKey("edited_time_4").setOrder(3).setPrayer(PrayerName.Aser),
                new PrayerTimeItem(R.string.pray_time_magrib,R.drawable.weather_icon_33,0)
                        .setPrefKey("edited_time_3").setOrder(4).setPrayer(PrayerName.Maghrib),
                new PrayerTimeItem(R.string.pray_time_isha,R.drawable.stars,0)
                        .setPrefKey("edited_time_5").setOrder(5).setPrayer(PrayerName.Isha),
        };
    }

    public int getIconRes() {
        return iconRes;
    }

    public PrayerName getPrayer() {
        return prayer;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
