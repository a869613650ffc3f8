/*
 * Builds a fixed catalog of cities, each with a display name and country name read from string
 * resources plus literal coordinates, a radius value and a country code. Every call creates a new
 * list from the given Resources, so the names come out in whatever locale those Resources resolve
 * to. Entries are added grouped by country, and that insertion order is the order callers see. The
 * caller owns the returned mutable list.
 */
package com.zenvetor.hqcore.location

import android.content.res.Resources
import com.zenvetor.hqcore.R

/**
 * Stateless holder: it keeps no cached data between calls, only the nested entry type and the
 * loader.
 */
object CityCatalog {

    /**
     * One catalog entry; every property is read-only and set once through the constructor, so
     * entries cannot change after loadCities builds them.
     */
    class City(
        val Name: String,
        val latitude: Double,
        val longitude: Double,
        val radius: Double,
        val countryName: String,
        val countryCode: String
    )

    @JvmStatic
    fun loadCities(resources: Resources): ArrayList<City> {
        /**
         * A new list on every call, so adding to or removing from a returned list never affects
         * later calls.
         */
        val cities = arrayListOf<City>()

        //Iraq
        cities.add(City(resources.getString(R.string.city_karbala), 32.615505, 44.032290, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        /**
         * Every Iraq entry repeats the same radius value and the code "IQ". Each string id is
         * resolved through Resources.getString, which throws Resources.NotFoundException if the id
         * has no value.
         */
        cities.add(City(resources.getString(R.string.city_najaf), 32.0218391, 44.2594504, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_baghdad), 33.333330, 44.433330, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_basrah), 30.5362420, 47.8158190, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_babil), 32.5009124, 44.5843126, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_koot), 32.6024025, 45.7520954, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_diwaniah), 31.9710583, 44.8343015, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_nasiriyah), 31.050000, 46.266667, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_theqar), 31.2799726, 45.866595, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_amarah), 31.9903200, 46.5229184, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_semaoah), 31.316667, 45.283333, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_dialah), 33.883330, 45.666660, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_salah_aldin), 34.6143236, 43.5983397, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_karkok), 35.2928979, 43.4669607, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_mowsil), 36.3528164, 43.0005652, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_anbar), 32.8254212, 39.3079181, 3.000000, resources.getString(R.string.country_iraq), "IQ"))
        cities.add(City(resources.getString(R.string.city_arbil), 36.183330, 44.033330, 3.000000, resources.getString(R.string.country_iraq), "IQ"))

        //sam
        cities.add(City(resources.getString(R.string.city_damascus), 33.5075989, 36.2128553, 2.000000, resources.getString(R.string.country_syria), "SYR"))
        /**
         * The Syria entries use a smaller radius value than the Iraq block and the literal
         * three-letter code "SYR", stored exactly as written.
         */
        cities.add(City(resources.getString(R.string.city_alepo), 36.216667, 37.166667, 2.000000, resources.getString(R.string.country_syria), "SYR"))

        //iran
        cities.add(City(resources.getString(R.string.city_tahran), 35.6970118, 51.2097338, 3.500000, resources.getString(R.string.country_iran), "IR"))
        /**
         * Iran entries share a radius value of 3.5, the only non-integer radius in the catalog.
         */
        cities.add(City(resources.getString(R.string.city_mashhad), 36.297817, 59.4393735, 3.500000, resources.getString(R.string.country_iran), "IR"))
        cities.add(City(resources.getString(R.string.city_qum), 34.7225282, 50.5687803, 3.500000, resources.getString(R.string.country_iran), "IR"))

        //KSA
        cities.add(City(resources.getString(R.string.city_madinah), 24.4713203, 39.4774718, 3.000000, resources.getString(R.string.country_ksa), "KSA"))
        cities.add(City(resources.getString(R.string.city_makah), 21.4225, 39.8262, 3.000000, resources.getString(R.string.country_ksa), "KSA"))
        /**
         * This entry's radius of 2.0 differs from the other KSA entries at 3.0, so radius is set
         * per city, not per country.
         */
        cities.add(City(resources.getString(R.string.city_ahsaa), 25.3800, 49.5900, 2.000000, resources.getString(R.string.country_ksa), "KSA"))
        cities.add(City(resources.getString(R.string.city_reyahd), 24.7255553, 46.5423371, 3.000000, resources.getString(R.string.country_ksa), "KSA"))
        cities.add(City(resources.getString(R.string.city_jedah), 21.4537304, 38.9310896, 3.000000, resources.getString(R.string.country_ksa), "KSA"))
        cities.add(City(resources.getString(R.string.city_alkasim), 25.9721759, 41.9957844, 3.000000, resources.getString(R.string.country_ksa), "KSA"))

        //KW
        cities.add(City(resources.getString(R.string.city_kuwit), 29.314104, 46.9374119, 3.000000, resources.getString(R.string.city_kuwit), "KW"))

        //BH
        cities.add(City(resources.getString(R.string.city_manamah), 26.2265025, 50.5536887, 3.000000, resources.getString(R.string.country_bahrain), "BHR"))

        //lb
        cities.add(City(resources.getString(R.string.city_birut), 33.8892456, 35.4865229, 2.000000, resources.getString(R.string.country_lebanon), "LB"))
        /**
         * Country codes are stored verbatim; nothing in this loader normalizes their case or
         * length.
         */
        cities.add(City(resources.getString(R.string.city_balbak), 34.0046932, 36.2088512, 2.000000, resources.getString(R.string.country_lebanon), "Lb"))

        //oman
        cities.add(City(resources.getString(R.string.city_maskat), 23.5835977, 58.2835805, 4.000000, resources.getString(R.string.country_oman), "OM"))

        //UAE
        cities.add(City(resources.getString(R.string.city_dubai), 25.074718, 54.9479138, 4.000000, resources.getString(R.string.country_uae), "UAE"))
        /**
         * Every UAE entry uses radius 4.0 and the code "UAE".
         */
        cities.add(City(resources.getString(R.string.city_abodhabi), 24.3867965, 54.4198222, 4.000000, resources.getString(R.string.country_uae), "UAE"))
        cities.add(City(resources.getString(R.string.city_alshariqa), 25.3575, 55.391944, 4.000000, resources.getString(R.string.country_uae), "UAE"))

        //India
        cities.add(City(resources.getString(R.string.city_mubmai), 18.975000, 72.825833, 4.000000, resources.getString(R.string.country_india), "IN"))
        /**
         * India entries follow the same pattern as the other groups: a localized name, literal
         * coordinates, radius 4.0 and the code "IN".
         */
        cities.add(City(resources.getString(R.string.city_dilhi), 28.610000, 77.230000, 4.000000, resources.getString(R.string.country_india), "IN"))

        //Turkey
        cities.add(City(resources.getString(R.string.city_istanbul), 41.016670, 28.966670, 4.000000, resources.getString(R.string.country_turkey), "TR"))
        /**
         * Ankara is the last entry added, so it sits at the end of the returned list.
         */
        cities.add(City(resources.getString(R.string.city_ankara), 39.927222, 32.864444, 4.000000, resources.getString(R.string.country_turkey), "TR"))


        /**
         * The list holds 40 entries in insertion order: the 17 Iraq entries come first, so index 0
         * is Karbala, and the Turkey entries come last.
         */
        return cities
    }


}
