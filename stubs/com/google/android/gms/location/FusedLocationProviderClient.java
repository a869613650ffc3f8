// Stand-in for Google Play services location (com.google.android.gms:play-services-location).
// Backed by the platform LocationManager (GPS and network providers).
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last-known fix of the enabled providers; null when there is none. */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        LocationManager manager = manager();
        Location best = null;
        if (manager != null) {
            try {
                List<String> providers = manager.getProviders(true);
                for (String provider : providers) {
                    Location location = manager.getLastKnownLocation(provider);
                    // Newest fix by time across enabled providers; the library returns its own
                    // fused location.
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(best);
    }

    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationManager manager = manager();
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("No LocationManager"));
        }
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Each fix comes alone from one provider, so GPS and network fixes interleave
                // instead of being fused.
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(!manager.getProviders(true).isEmpty()));
            }
        };
        Looper target = looper != null ? looper : (Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        boolean registered = false;
        try {
            // For any priority, every provider that exists is registered; priority only sets their
            // order. Each uses getMinUpdateIntervalMillis as its minimum time, so the interval and
            // waitForAccurateLocation are ignored.
            String[] providers = request.getPriority() == Priority.PRIORITY_HIGH_ACCURACY
                    ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                    : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
            for (String provider : providers) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(),
                            request.getMinUpdateDistanceMeters(), listener, target);
                    registered = true;
                }
            }
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        if (!registered) {
            return Tasks.forException(new IllegalStateException("No location provider"));
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        LocationManager manager = manager();
        if (listener != null && manager != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
