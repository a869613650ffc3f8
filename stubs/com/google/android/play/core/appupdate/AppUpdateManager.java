// Stand-in for Play Core in-app updates (com.google.android.play:app-update). The app store is
// not reachable from this build: the answer is always "no update available".
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManager {
    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
            // keeps 0
        }
        // Here availableVersionCode is the installed version code, or 0 if the package lookup
        // fails. The library reports the version offered by the store.
        return Tasks.forResult(new AppUpdateInfo(context.getPackageName(), versionCode,
                UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    /** Starts nothing, as no update is ever available; returns false like the library does then. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }

    public Task<Void> completeUpdate() {
        return Tasks.forResult(null);
    }
}
