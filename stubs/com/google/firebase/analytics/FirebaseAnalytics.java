// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): events go to logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + " " + (params != null ? params.toString() : "{}"));
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "user property " + name + "=" + value);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        // The flag is only logged, not stored. Firebase keeps this setting across app runs.
        Log.d(TAG, "collection enabled=" + enabled);
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
        public static final String SHARE = "share";
        public static final String LOGIN = "login";
        public static final String SIGN_UP = "sign_up";
        public static final String SEARCH = "search";
        public static final String APP_OPEN = "app_open";
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String CONTENT_TYPE = "content_type";
        public static final String VALUE = "value";
        public static final String METHOD = "method";
        public static final String SEARCH_TERM = "search_term";
        public static final String SCREEN_NAME = "screen_name";
    }
}
