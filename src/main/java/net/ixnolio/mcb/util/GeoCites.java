/*
 * Builds a fixed list of forty cities, each with a localized display name, a latitude, a longitude
 * and an hour offset kept in LocationItem.TimeZone. CitesList reads each name from the Resources
 * it is given, so Resources for another locale give the same places named in that language. The
 * list is built anew on each call in a fixed order, and callers may change it without affecting
 * later calls.
 */
package net.ixnolio.mcb.util;

import android.content.res.Resources;

import java.util.ArrayList;

import net.ixnolio.mcb.R;

public class GeoCites {
    /**
     * The Resources argument only supplies names through getString; positions and offsets are
     * constants, so every call returns the same entries in the same order, with Karbala at index
     * 0.
     */
    public static ArrayList<LocationItem> CitesList(Resources LangRes) {

        // A new ArrayList on each call, so a caller that removes or sorts entries doesn't alter
        // the list that other callers get.
        ArrayList<LocationItem> Citiess = new ArrayList<>();
        // Arguments are the name, then latitude and longitude in decimal degrees, then the hour
        // offset; here 32.615505 N, 44.032290 E with offset 3.
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_karbala), 32.615505, 44.032290, 3));//Karbala
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_najaf), 32.0218391, 44.2594504, 3));//Najaf
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_baghdad), 33.333330, 44.43333, 3));//Baghdad
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_basrah), 30.536242, 47.815819, 3));//Basrah
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_babil), 32.5009124, 44.5843126, 3));//Babylon
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_koot), 32.6024025, 45.7520954, 3));//Kut
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_diwaniah), 31.9710583, 44.8343015, 3));//Diwaniah
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_nasiriyah), 31.050000, 46.266667, 3));//Nasiriyah
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_theqar), 31.2799726, 45.866595, 3));//Nasiriyah
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_amarah), 31.99032, 46.5229184, 3));//Amarah
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_semaoah), 31.316667, 45.283333, 3));//Samawah
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_dialah), 33.883330, 45.66666, 3));//Diyala
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_salah_aldin), 34.6143236, 43.5983397, 3));//Samara
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_karkok), 35.2928979, 43.4669607, 3));//Kirkuk
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_mowsil), 36.3528164, 43.0005652, 3));//Mosul
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_anbar), 32.8254212, 39.3079181, 3));//Ramadi
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_arbil), 36.183330, 44.033330, 3));//Erbil
        // Offsets differ within the list: 2 here and for Aleppo, Beirut and Baalbek, 3 for the
        // entries above.
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_damascus), 33.5075989, 36.2128553, 2));//Damascus
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_alepo), 36.216667, 37.166667, 2));//Aleppo
        // Offsets are doubles so that half hours fit: 3.5 is three hours and thirty minutes.
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_tahran), 35.6970118, 51.2097338, 3.5));//Tehran
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_mashhad), 36.297817, 59.4393735, 3.5));//Mashhad
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_qum), 34.7225282, 50.5687803, 3.5));//Qum
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_madinah), 24.4713203, 39.4774718, 3));//Medina
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_makah), 21.4225, 39.8262, 3));//Makah
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_ahsaa), 25.3800, 49.5900, 3));//Hufouf
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_reyahd), 24.7255553, 46.5423371, 3));//Riyadh
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_jedah), 21.4537304, 38.9310896, 3));//Jeddah
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_alkasim), 25.9721759, 41.9957844, 3));//Al-Qasim
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_kuwit), 29.3141040, 46.9374119, 3));//Kuwait
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_manamah), 26.2265025, 50.5536887, 3));//Manama
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_birut), 33.8892456, 35.4865229, 2));//Beirut
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_balbak), 34.0046932, 36.2088512, 2));//Baalbek

        // Offset 4 covers this entry and the three after it.
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_maskat), 23.5835977, 58.2835805, 4));//Muscat
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_dubai), 25.0747180, 54.9479138, 4));//Dubai
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_abodhabi), 24.3867965, 54.4198222, 4));//Abu Dhabi
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_alshariqa), 25.3575, 55.391944, 4));//Sharjah
        // 5.5 is the largest offset in the list and 2 the smallest.
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_mubmai), 18.975, 72.825833, 5.5));//Mumbai
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_dilhi), 28.61, 77.23, 5.5));//New Delhi
        // Written as 3.0, but equal to the int literal 3 used elsewhere, since an int argument
        // widens to double.
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_istanbul), 41.01667, 28.96667, 3.0));//Istanbul
        Citiess.add(new LocationItem(LangRes.getString(R.string.city_ankara), 39.927222, 32.864444, 3));//Ankara

        // The caller owns the returned list; nothing here keeps a reference to it.
        return Citiess;

    }

    /**
     * Static nested class, so it can be built without a GeoCites instance; every field is mutable
     * after construction.
     */
    public static class LocationItem {
        /**
         * Latitude and longitude in decimal degrees, copied unchanged from the constructor's
         * second and third arguments.
         */
        public double Lati, Long;
        /**
         * Package-private, so only code in net.ixnolio.mcb.util can read the offset.
         */
        double TimeZone;
        /**
         * The localized name as read when the list was built; it doesn't follow a later locale
         * change.
         */
        public String Name;

        /**
         * Takes the name first, then latitude, longitude and offset, and stores each unchanged,
         * with no range check.
         */
        public LocationItem(String CityName, double La, double Lo, double TT) {
            this.Lati = La;
            this.Long = Lo;
            this.TimeZone = TT;
            this.Name = CityName;
        }

    }
}
