/*
 * Lists places inside a small box around the device's position. onCreate either uses the location
 * LiveLocation already holds or starts CoreLocationService with this activity as callback, and
 * onLocationFound then calls getLocations. getLocations builds latitude and longitude bounds,
 * queries the place DAO on an IO coroutine, stores the result in places and sets the adapter back
 * on the main thread. Permission results go to the location service, which exists only when no
 * location was held at start.
 */
package com.zenvetor.hqalarbaeen.dalil.controllers

import android.location.Location
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.entities.Place
import app.ids.LayoutIds
import app.ids.ViewIds
import app.places.PlaceListAdapter
import com.zenvetor.hqalarbaeen.dalil.data.ZyarahDatabase
import com.zenvetor.hqcore.location.CoreLocationService
import com.zenvetor.hqcore.location.LiveLocation
import com.zenvetor.hqcore.location.LocationCallback
import com.zenvetor.hqcore.location.LocationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.cos

class DalilNearbyPlacesActivity: BaseActivity(), LocationCallback {
    private var locationService: CoreLocationService? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until the first query finishes. getLocations queries only while it is null, so
     * later location fixes do not reload the list.
     */
    var places: List<Place>? = null

    override fun onStateChanged(state: LocationState) {
        super.onStateChanged(state)
    }

    /**
     * The location argument is not read, because getLocations takes the position from LiveLocation
     * instead.
     */
    override fun onLocationFound(location: Location?) {
        getLocations()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_nearby_places)

        val liveLocation = LiveLocation.getInstance()
        if (liveLocation?.location == null) {
            locationService = CoreLocationService.create(this, this)
            locationService?.startLocationUpdates(this)
        } else
            getLocations()

        recyclerView = findViewById<RecyclerView>(ViewIds.recycler)!!
        recyclerView.layoutManager = LinearLayoutManager(this)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When a location was already known, no service was created, so this call does nothing.
        locationService?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun getLocations() {
        val liveLocation = LiveLocation.getInstance() ?: return
        val location = liveLocation.location ?: return
        // 0.25 km expressed in degrees, using about 111 km per degree
        val distance = 0.25 / (111 * cos(Math.toRadians(location.latitude)))
        // The same offset is used for both axes. For example, at latitude 60° cos is 0.5 and the
        // offset is 0.25 / 55.5 ≈ 0.0045 degrees, while at the equator it is about 0.00225.
        val min_lat = location.latitude - distance
        val max_lat = location.latitude + distance
        val min_lon = location.longitude - distance
        val max_lon = location.longitude + distance

        if (places == null)
            CoroutineScope(Dispatchers.IO).launch {
                // If no database is returned, the coroutine ends and the list stays empty.
                val zyarahDatabase = ZyarahDatabase.getDatabase(this@DalilNearbyPlacesActivity) ?: return@launch
                places = zyarahDatabase.getPlaceDao().findInArea(
                    min_lat,
                    max_lat,
                    min_lon,
                    max_lon
                )
                withContext(Dispatchers.Main) {
                    recyclerView.adapter = PlaceListAdapter(this@DalilNearbyPlacesActivity, places!!)
                }
            }

    }


}
