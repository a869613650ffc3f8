// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): reports go to
// logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "user " + identifier);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // The flag is only logged, not stored. Crashlytics keeps this setting across app runs.
        Log.i(TAG, "collection enabled=" + enabled);
    }
}
