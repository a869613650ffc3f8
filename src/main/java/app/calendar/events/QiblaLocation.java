/*
 * Holds a numbered coordinate and converts it to an android Location.
 */
package app.calendar.events;

import android.location.Location;

public class QiblaLocation {
    public int locationId;
    public double longitude;
    public double latitude;


    /**
     * Takes longitude before latitude, so callers must pass them in that order.
     */
    public QiblaLocation(int locationId, double longitude, double latitude) {
        this.locationId = locationId;
        this.longitude = longitude;
        this.latitude = latitude;
    }


    public int getLocationId() {
        return locationId;
    }

    public Location toLocation() {
        // Only latitude and longitude are copied; locationId is not carried over, and the provider
        // is a fixed label.
        Location location = new Location("qibla provider");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
