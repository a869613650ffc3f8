/*
 * Looks up the device location once through the platform LocationManager, all inside the
 * constructor. It checks permissions and that the GPS provider is enabled, reads cached fixes, and
 * registers one listener on the providers the granted permission allows. It then hands the best
 * cached fix to the caller. An early return, for missing permission or disabled GPS, ends the
 * lookup without calling the callback.
 */
package net.ixnolio.mcb.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.widget.Toast;

/**
 * Reports locations from the platform LocationManager. The callback can fire twice: once with a
 * cached fix and then with the first update.
 */
public class NativeLocationService {

    private FindOutLocation findOutLocation;

    /**
     * When neither location permission is granted the context must be an Activity, because the
     * permission request casts it. The result of that request is not awaited, so nothing is looked
     * up until a new instance is constructed.
     */
    public NativeLocationService(final Context context, FindOutLocation findOutLocation) {
        this.findOutLocation = findOutLocation;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS switched off the lookup stops here even if the network provider could answer,
        // so the callback is never called.
        if (!gpsStatus) {
            return;
        }

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        lm.getProvider(LocationManager.GPS_PROVIDER);
        String bestAvailable = lm.getBestProvider(criteria, false);
        if (bestAvailable != null && !bestAvailable.equals("")
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Cached fixes are read before the listeners are registered. With approximate location
        // only, the GPS and passive providers throw, so only the network provider is used.
        boolean fine = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        Location gps_loc = fine ? lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
        Location net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location passive_loc = fine ? lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) : null;

        // One listener instance serves every provider, which is what lets a single removeUpdates
        // call stop them all.
        final LocationListener locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                // The first update ends the updates from all providers.
                lm.removeUpdates(this);
                NativeLocationService.this.findOutLocation.onLocation(location);
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {

            }
        };
        // A minimum of 1000 ms and 0 m asks each provider for an update within about a second,
        // whether or not the device moves.
        if (fine) lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0,
                locationListener);
        // The network provider is registered even with approximate access only. Updates arrive on
        // the calling thread's Looper, so the constructor has to run on a thread that has one,
        // such as the main thread.
        lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0,
                locationListener);
        if (fine) lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0,
                locationListener);

        // Cached fixes are tried in the order GPS, network, passive, and only the first non-null
        // one is delivered. This happens after the listener is registered. With no cached fix a
        // toast is shown, and only a live update can reach the callback.
        if (gps_loc != null) {
            findOutLocation.onLocation(gps_loc);
        } else if (net_loc != null) {
            findOutLocation.onLocation(net_loc);
        } else if (passive_loc != null) {
            findOutLocation.onLocation(passive_loc);
        } else {
            Toast.makeText(context, "network error..", Toast.LENGTH_SHORT).show();
        }
    }

    public interface FindOutLocation {
        void onLocation(Location location);
    }
}
