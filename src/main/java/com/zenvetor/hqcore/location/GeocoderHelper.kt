/*
 * Wraps the platform Geocoder for both directions of lookup, coordinates to address and text to
 * addresses, using the device's default locale. An IOException is caught and turned into a null or
 * empty result instead of being thrown. These synchronous Geocoder calls block the calling thread
 * while the lookup runs.
 */
package com.zenvetor.hqcore.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location

import java.io.IOException
import java.util.Locale

class GeocoderHelper {

    /**
     * Asks for at most one match and returns it. The result is null when the Geocoder returns
     * null, returns no match, or throws IOException.
     */
    fun reverseGeocode(context: Context, location: Location): Address? {
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            val addresses: MutableList<Address> =
                geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1) ?: mutableListOf()
            if (!addresses.isEmpty()) {
                return addresses[0]
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns up to 5 matches for the free-text query. The result is an empty list when the
     * Geocoder returns null or throws IOException.
     */
    fun geocode(context: Context, query: String): List<Address> {
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            return geocoder.getFromLocationName(query, 5) ?: emptyList()
        } catch (e: IOException) {
            e.printStackTrace()
            return emptyList()

        }
    }
}
