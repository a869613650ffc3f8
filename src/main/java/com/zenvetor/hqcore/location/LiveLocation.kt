/*
 * Keeps one shared, mutable LiveLocation in the companion object. getOrCreateInstance creates it
 * lazily with a null location. updateLocation overwrites the location in place and returns the
 * same object.
 */
package com.zenvetor.hqcore.location

import android.location.Location

data class LiveLocation(
    var location: Location?
) {

    companion object LiveLocationHolder{
        private var instance: LiveLocation? = null

        fun getInstance():LiveLocation?{
            return instance
        }

        fun getOrCreateInstance():LiveLocation?{
            if (getInstance() == null){
                setInstance(LiveLocation(null))

            }
            return getInstance()
        }
        fun setInstance(liveLocation: LiveLocation?){
            instance = liveLocation
        }
    }

    /**
     * Mutates and returns this, so every holder of the shared instance sees the new location.
     */
    fun updateLocation(newLocation: Location):LiveLocation{
        this.location = newLocation;
        return this;
    }
}
