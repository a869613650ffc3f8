// Stand-in for Google Play services location (com.google.android.gms:play-services-location).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    public static final int PRIORITY_LOW_POWER = Priority.PRIORITY_LOW_POWER;
    public static final int PRIORITY_NO_POWER = Priority.PRIORITY_PASSIVE;

    private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    private long intervalMillis = 60 * 60 * 1000L;
    private long minUpdateIntervalMillis = 10 * 60 * 1000L;
    private float minUpdateDistanceMeters = 0f;
    private boolean waitForAccurateLocation;

    /** @deprecated as in the library; use {@link Builder}. */
    @Deprecated
    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Only the interval changes; the library also recomputes an unset fastest interval as interval
     * / 6, whereas here it keeps its last value (10 minutes by default), which
     * FusedLocationProviderClient uses as the update time.
     */
    public LocationRequest setInterval(long millis) {
        intervalMillis = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        minUpdateIntervalMillis = millis;
        return this;
    }

    /**
     * Any value is stored unchecked; the library rejects unknown priorities and negative intervals
     * with IllegalArgumentException.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        minUpdateDistanceMeters = meters;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public long getInterval() {
        return intervalMillis;
    }

    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    public float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }

    public boolean isWaitForAccurateLocation() {
        return waitForAccurateLocation;
    }

    public static final class Builder {
        private final LocationRequest request = new LocationRequest();

        public Builder(int priority, long intervalMillis) {
            request.priority = priority;
            request.intervalMillis = intervalMillis;
            request.minUpdateIntervalMillis = intervalMillis;
        }

        public Builder(long intervalMillis) {
            this(Priority.PRIORITY_BALANCED_POWER_ACCURACY, intervalMillis);
        }

        public Builder setPriority(int priority) {
            request.priority = priority;
            return this;
        }

        public Builder setIntervalMillis(long intervalMillis) {
            request.intervalMillis = intervalMillis;
            return this;
        }

        public Builder setMinUpdateIntervalMillis(long millis) {
            request.minUpdateIntervalMillis = millis;
            return this;
        }

        public Builder setMinUpdateDistanceMeters(float meters) {
            request.minUpdateDistanceMeters = meters;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean wait) {
            request.waitForAccurateLocation = wait;
            return this;
        }

        public LocationRequest build() {
            LocationRequest copy = new LocationRequest();
            copy.priority = request.priority;
            copy.intervalMillis = request.intervalMillis;
            copy.minUpdateIntervalMillis = request.minUpdateIntervalMillis;
            copy.minUpdateDistanceMeters = request.minUpdateDistanceMeters;
            copy.waitForAccurateLocation = request.waitForAccurateLocation;
            return copy;
        }
    }
}
