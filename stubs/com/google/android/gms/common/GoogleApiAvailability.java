// Stand-in for Google Play services base (com.google.android.gms:play-services-base).
// The Play services library is not part of this build, so the services are reported missing;
// callers then take their platform (LocationManager) path.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
