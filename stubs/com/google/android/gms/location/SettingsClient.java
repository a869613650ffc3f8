// Stand-in for Google Play services location (com.google.android.gms:play-services-location).
// Checks the platform location providers; when none is on, fails with RESOLUTION_REQUIRED whose
// resolution opens the system location settings screen.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /**
     * The request is ignored: one enabled GPS or network provider passes, whatever the requested
     * priorities.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = false;
        boolean network = false;
        if (manager != null) {
            try {
                gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ignored) {
                // provider unknown on this device
            }
            try {
                network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ignored) {
                // provider unknown on this device
            }
        }
        if (gps || network) {
            source.setResult(new LocationSettingsResponse(new LocationSettingsStates(gps, network)));
        } else {
            // A settings screen Intent, not the library's in-app dialog PendingIntent.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            source.setException(new ResolvableApiException(
                    new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is turned off"), intent));
        }
        return source.getTask();
    }
}
