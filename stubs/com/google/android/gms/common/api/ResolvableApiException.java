// Stand-in for Google Play services base (com.google.android.gms:play-services-base).
// Without Play services the resolution is an Intent the platform handles (for location, the
// system location settings screen), started for a result the same way.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
    private final Intent resolutionIntent;

    public ResolvableApiException(Status status) {
        this(status, null);
    }

    public ResolvableApiException(Status status, Intent resolutionIntent) {
        super(status);
        this.resolutionIntent = resolutionIntent;
    }

    public PendingIntent getResolution() {
        return mStatus.getResolution();
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        PendingIntent pendingIntent = mStatus.getResolution();
        if (pendingIntent != null) {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
            return;
        }
        // The library uses only the status's PendingIntent; this fallback starts resolutionIntent
        // as an activity, turning its absence or ActivityNotFoundException into
        // SendIntentException.
        if (resolutionIntent == null) {
            throw new IntentSender.SendIntentException("No resolution available");
        }
        try {
            activity.startActivityForResult(resolutionIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            throw new IntentSender.SendIntentException(e.getMessage());
        }
    }
}
