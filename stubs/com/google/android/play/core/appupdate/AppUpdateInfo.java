// Stand-in for Play Core in-app updates (com.google.android.play:app-update).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;

    AppUpdateInfo(String packageName, int availableVersionCode, int updateAvailability) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** No update type is allowed while no update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
