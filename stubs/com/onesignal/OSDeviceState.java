// Stand-in for com.onesignal.OSDeviceState (OneSignal SDK 4.x): the device's push registration.
package com.onesignal;

public class OSDeviceState {
    private final String userId;

    public OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
