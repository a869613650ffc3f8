package net.ixnolio.mcb.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton that hands one location to each findLocation caller. The location comes either from
 * the first update that arrives or, after 15 s, from whatever estimate is held at that time.
 */
public class FusedLocationService {
    private static FusedLocationService ourInstance = null;
    private Context context;
    // Location updates client
    private FusedLocationProviderClient mFusedLocationClient;
    // The request used for location updates
    private final LocationRequest locationRequest;

    private boolean callbackTriggered = false;

    private Timer timer;
    /**
     * Represents the current best location estimate
     */
    private Location mLastLocation;

    private FindOutLocation findOutLocation;

    /**
     * The Context from the first call is kept for the life of the instance, and later calls ignore
     * their argument. The null check is not synchronized.
     */
    public static FusedLocationService getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new FusedLocationService(context);
        }
        return ourInstance;
    }

    // Callback within which  last estimated location is accessed
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // When a batch holds several fixes, the last non-null one is kept. A batch with only
            // nulls leaves the earlier estimate in place.
            for (Location location : locationResult.getLocations()) {
                if (location != null) {
                    mLastLocation = location;
                }
            }
            if (mLastLocation != null)
                triggerCallback(mLastLocation);
        }
    };

    private FusedLocationService(Context context) {
        this.context = context;
        //initialize the FusedLocationClient
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context);
        // initialize the location request used to define properties of
        // location updates
        locationRequest = getLocationRequest();
        // start client query for location
        requestLocation(this.context);
    }


    /**
     * With neither fine nor coarse permission this returns silently. The 15 s timeout then
     * delivers mLastLocation, which may still be null.
     */
    private void requestLocation(Context context) {
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null Looper makes callbacks run on the calling thread's Looper, so this has to be
        // called from a thread that has one.
        mFusedLocationClient.requestLocationUpdates(locationRequest,
                mLocationCallback,
                null /* Looper */);
        //on success
        mFusedLocationClient.getLastLocation().addOnSuccessListener(mLastLocation -> {
            if (mLastLocation != null) {
                this.mLastLocation = mLastLocation;
                triggerCallback(this.mLastLocation);
            }
        });
    }

    // Constructs a LocationRequest object for location updates
    private LocationRequest getLocationRequest() {
        LocationRequest request = new LocationRequest();
        // Preferred interval between location updates
        long timeBetweenLocationUpdates = 10000; // msec
        // Maximum frequency location update queries to Google Play Services
        long fastestTimeBetweenLocationUpdates = 5000; // msec
        // Creates our location request with the desired settings
        request.setInterval(timeBetweenLocationUpdates);
        // Updates are wanted every 10 s but are accepted as often as every 5 s when they are
        // available sooner.
        request.setFastestInterval(fastestTimeBetweenLocationUpdates);
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(request);
        builder.setAlwaysShow(true);

        SettingsClient client = LocationServices.getSettingsClient(context);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // Only RESOLUTION_REQUIRED is acted on, by showing the settings dialog with request code
        // 1. Other failures are dropped. The cast fails unless the first context given to
        // getInstance is an Activity.
        task.addOnCompleteListener(task1 -> {
            try {
                LocationSettingsResponse response = task1.getResult(ApiException.class);
            } catch (ApiException exception) {
                switch (exception.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            resolvable.startResolutionForResult((Activity) context, 1);
                        } catch (IntentSender.SendIntentException ignored) {
                            // Ignored.
                        } catch (ClassCastException ignored) {
                            // Ignored, context may not be an Activity.
                        }
                        break;
                }
            }
        });

        // The request is returned before the settings check completes, and the outcome of the
        // check never changes it.
        return request;
    }

    // return location for the input criteria
    @SuppressLint("MissingPermission")
    public void findLocation(FindOutLocation findOutLocation) {
        // This replaces any callback still waiting, so that earlier callback is never called.
        this.findOutLocation = findOutLocation;
        // Reset so that the next location is delivered to the new callback.
        this.callbackTriggered = false;
        try {
            // start obtaining location updates
            requestLocation(context);
            // if after the delay no callback has been triggered yet,
            // deliver the last known estimate
            timer = new Timer();
            // The 15 s delay is longer than the 10 s update interval, so a regular update has a
            // chance to arrive first.
            timer.schedule(new GetLastLocation(context), 15000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class GetLastLocation extends TimerTask {
        Context context;

        GetLastLocation(Context c) {
            context = c;
        }

        // if no better location estimate
        @Override
        public void run() {
            // This runs on the Timer's own thread, not the main thread, and may deliver null.
            triggerCallback(mLastLocation);
        }
    }

    /**
     * Delivers the location to the waiting callback once, either from a location update
     * or from the timeout task.
     *
     * @param location the location info returned by the location service, may be null
     */
    private void triggerCallback(Location location) {
        // prevents the callback from being triggered more than once
        if (location != null)
            mLastLocation = location;
        // The flag together with clearing findOutLocation limits each findLocation to a single
        // gotLocation call. Updates and the timer are stopped before the callback runs.
        if (!callbackTriggered) {
            if (findOutLocation != null) {
                callbackTriggered = true;
                //remove location updates
                removeLocationUpdates();
                findOutLocation.gotLocation(location);
                findOutLocation = null;
            }
        }
    }

    private void removeLocationUpdates() {
        if (timer != null) {
            timer.cancel();
        }
        if (mFusedLocationClient != null)
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * The location passed in is null when the timeout fires before any fix is known.
     */
    public static abstract class FindOutLocation {
        public abstract void gotLocation(Location location);
    }
}
