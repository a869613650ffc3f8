/*
 * Holds a user's coordinates and place names and round-trips them through JSON. toString writes
 * the JSON, and fromJson parses it back using the same five keys. loadSaved reads that JSON from
 * PreferenceStore. fromAddress builds an instance from a geocoder Address, picking the city name
 * through a chain of fallbacks.
 */
package com.zenvetor.hqcore.location

import android.location.Address
import android.location.Location

import com.zenvetor.hqcore.configuration.AppBaseStoreItems
import com.zenvetor.hqcore.configuration.PreferenceStore

import org.json.JSONException
import org.json.JSONObject

data class UserLocation (
    var longitude: Double,
    var latitude: Double,
    val city: String,
    val country: String,
    val isoCode: String
){

    /**
     * Both an empty string and "-" count as having no city.
     */
    fun hasCity():Boolean{
        return city != "" && city != "-"
    }

    /**
     * Only latitude and longitude are copied; the Location carries the provider name
     * "userLocation" and no other fields.
     */
    fun toLocation():Location{
        val location = Location("userLocation")
        location.latitude = latitude
        location.longitude = longitude
        return location
    }

    /**
     * Overrides the data-class text form, so toString produces the stored JSON format; its keys
     * must stay in step with fromJson.
     */
    override fun toString(): String {
        return JSONObject().apply {
            put("longitude",longitude)
            put("latitude", latitude)
            put("city", city)
            put("country", country)
            put("isoCode", isoCode)
        }.toString()
    }



    companion object UserLocationFactory{
        fun loadSaved(): UserLocation {
            // Requires both a store instance and a saved location item; if either is missing, !!
            // throws NullPointerException.
            return PreferenceStore.getInstance()?.getItem(AppBaseStoreItems.location)?.let { fromJson(it) }!!
        }

        fun fromJson(stringBundle: String):UserLocation{
            return try {
                val json = JSONObject(stringBundle)
                UserLocation(
                    json.getDouble("longitude"),
                    json.getDouble("latitude"),
                    json.getString("city"),
                    json.getString("country"),
                    json.getString("isoCode")
                )
            }catch (e: JSONException){
                e.printStackTrace()
                // Any missing key or malformed input falls back to zero coordinates and empty
                // strings, for which hasCity returns false.
                UserLocation(0.0, 0.0, "", "", "")
            }
        }

        fun fromAddress(address: Address):UserLocation{
            return UserLocation(
                address.longitude,
                address.latitude,
                if (!address.subAdminArea.isNullOrEmpty()){
                    address.subAdminArea!!
                }else if (!address.adminArea.isNullOrEmpty()){
                    address.adminArea!!
                }else if (!address.featureName.isNullOrEmpty()){
                    address.featureName!!
                }else if (address.getAddressLine(0) != null){
                    // Keeps only the text before the first comma; "12 Main St, Town" gives "12
                    // Main St".
                    address.getAddressLine(0).split(",")[0]
                }else{
                    // This is the last resort, using the country name or an empty string when that
                    // is null.
                    address.countryName ?: ""
                },
                address.countryName ?: "",
                address.countryCode ?: "",
            )

        }
    }
}
