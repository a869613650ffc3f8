/*
 * Computes the great-circle distance in kilometres from a fixed latitude and longitude, in
 * degrees, to an Android Location. It uses the haversine formula with a 6371 km Earth radius.
 */
package app.places

import android.location.Location
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

data class HaversineDistance(private val latitude: Double, private val longitude: Double) {
    private val radiusKm = 6371

    fun distanceTo(otherLocation: Location): Double {
        val lat1 = Math.toRadians(latitude)
        val lng1 = Math.toRadians(longitude)
        val lat2 = Math.toRadians(otherLocation.getLatitude())
        val lng2 = Math.toRadians(otherLocation.getLongitude())

        val deltaLat = lat2 - lat1
        val deltaLng = lng2 - lng1
        val a = sin(deltaLat / 2).pow(2.0) + cos(lat1) * cos(lat2) * sin(deltaLng / 2).pow(2.0)

        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        // For example, two points one degree of latitude apart give c ≈ 0.01745 rad, so the result
        // is about 111.2 km.
        return radiusKm * c
    }

    override fun toString(): String = "MyDistance(latitude=$latitude, longitude=$longitude)"
}
