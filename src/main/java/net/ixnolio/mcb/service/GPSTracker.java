/*
 * Registers itself with the system LocationManager for network and GPS updates as soon as it is
 * constructed. It keeps the latest fix in location, latitude and longitude, and a GPS reading wins
 * over a network one when both exist. Updates arrive on the main looper until stopUsingGPS removes
 * them, so every instance needs that call when its screen is done. Callers poll getLatitude and
 * getLongitude, which stay 0.0 until some fix has been seen.
 */
package net.ixnolio.mcb.service;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Old one-shot location helper (WizerdScreen): reads the last known GPS or network fix and keeps
 * listening for updates while it lives. canGetLocation tells whether a provider is on and the
 * location permission is granted; showSettingsAlert offers the system location settings.
 */
public class GPSTracker implements LocationListener {

    /**
     * Update limits passed to requestLocationUpdates: one minute between fixes and 10 metres of
     * movement.
     */
    private static final long MIN_TIME_BW_UPDATES = 60 * 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context context;
    private LocationManager locationManager;
    private Location location;
    /**
     * False until getLocation finds a granted permission and an enabled provider, and set back to
     * false if registering is refused.
     */
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.context = context;
        // Registration starts here, so a new instance already receives updates and holds any last
        // known fix.
        getLocation();
    }

    public Location getLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return null;

        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either fine or coarse permission is enough; both enabled providers are then tried with
        // whatever was granted.
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permitted || (!gpsEnabled && !networkEnabled)) {
            canGetLocation = false;
            return null;
        }
        canGetLocation = true;
        try {
            // Network goes first and GPS second, so a GPS last fix, when there is one, replaces
            // the network one.
            if (networkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                useLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            if (gpsEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (gps != null) useLocation(gps);
            }
        } catch (SecurityException e) {
            canGetLocation = false;
        }
        // May be null even when canGetLocation is true, because neither provider may have a last
        // known fix yet.
        return location;
    }

    private void useLocation(Location newLocation) {
        // Null fixes are ignored, so the previous location and coordinates stay.
        if (newLocation == null) return;
        location = newLocation;
        latitude = newLocation.getLatitude();
        longitude = newLocation.getLongitude();
    }

    public void stopUsingGPS() {
        // Removes this listener from every provider it was registered with.
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    /** Offers to open the location settings when no provider can be used. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle("GPS")
                .setMessage("خدمة تحديد الموقع غير مفعلة، هل تريد فتح الإعدادات؟")
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        useLocation(newLocation);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
