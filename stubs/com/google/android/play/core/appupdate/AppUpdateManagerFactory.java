// Stand-in for Play Core in-app updates (com.google.android.play:app-update).
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
