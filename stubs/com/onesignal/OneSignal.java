// Stand-in for the OneSignal SDK (com.onesignal:OneSignal 4.x), which is not available here.
// Members written from the callers. Push registration does not exist without the SDK, so the
// device never gets a OneSignal user id: getDeviceState() answers null ("not registered"), and
// callers fall back to their own "UNKNOWN"/"no_token" values.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static Context appContext;
    private static String appId;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    /** Null: this device has no OneSignal registration. */
    public static OSDeviceState getDeviceState() {
        return null;
    }
}
