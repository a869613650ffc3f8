/*
 * Shared set-up for the Robolectric prayer tests. settle waits until the app's start-up copy into
 * PreferenceStore has landed, store writes straight into that PreferenceStore, saveCity does both
 * in that order, and reset empties the store after each test. The order matters because a value
 * stored before settle returns could be overwritten by the background copy. State is shared
 * through the process-wide PreferenceStore and the static boundTo, which holds the Application the
 * DataStore was last bound to.
 */
package com.zenvetor.haqibatelmomenathan;

import android.content.Context;

import com.zenvetor.hqcore.common.DataStoreItem;
import com.zenvetor.hqcore.configuration.AppBaseStoreItems;
import com.zenvetor.hqcore.configuration.PreferenceStore;
import com.zenvetor.hqcore.location.UserLocation;


/** Test set-up for the prayer jobs: settles the app-start settings copy and saves a city as the app does. */
public final class PrayerTestSupport {
    /**
     * Coordinates are given as 44.3661 then 33.3152, the same longitude-then-latitude order the
     * tests pass to PrayerTimesCalculator.setLocationOn.
     */
    public static final UserLocation BAGHDAD = new UserLocation(44.3661, 33.3152, "Baghdad", "Iraq", "IQ");

    /** Waits for MyApplication's background copy (DataStore -> PreferenceStore) so it can't overwrite the test's values. */
    public static void settle(Context ctx) throws Exception {
        // The app's DataStore is a process-wide singleton bound to the first test's (since deleted) files dir, so
        // writes from later tests fail; let it be made again for this test's Application. Not for the first test
        // in the JVM: its Application made it on this very file, and a second one on the same file fails.
        if (boundTo != null && boundTo != ctx.getApplicationContext()) resetDataStore();
        // Recorded after the check, so the first call in the JVM only records the Application and
        // never resets.
        boundTo = ctx.getApplicationContext();
        // Polls at most 100 times at 30 ms, about 3 s, using the reciter key as the sign that the
        // copy has run; if the key never appears the loop just ends without failing.
        for (int i = 0; i < 100 && !PreferenceStore.Companion.getInstance().getValues().containsKey("adhan.reciter.id.Unknown"); i++) {
            Thread.sleep(30);
        }
        // The extra 100 ms gives room for copy writes that land after that key.
        Thread.sleep(100);
    }

    private static Context boundTo;

    private static void resetDataStore() throws Exception {
        // Reflection reaches the Kotlin delegate behind the top-level dataStore property and nulls
        // its INSTANCE field, which the comment in settle relies on to let the store be made
        // again.
        java.lang.reflect.Field delegate = Class.forName("com.zenvetor.hqcore.common.QuranSettingsStoreKt").getDeclaredField("dataStore$delegate");
        delegate.setAccessible(true);
        java.lang.reflect.Field instance = delegate.get(null).getClass().getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(delegate.get(null), null);
    }

    /** Puts a setting where the scheduler, receiver and calculator read it (the store the app fills at start). */
    public static <T> void store(Context ctx, DataStoreItem<T> item, T value) {
        PreferenceStore.Companion.getInstance().setItem(item, value);
    }

    /**
     * settle must run first, so the app-start copy cannot overwrite the location stored next.
     */
    public static void saveCity(Context ctx, UserLocation city) throws Exception {
        settle(ctx);
        store(ctx, AppBaseStoreItems.Companion.getLocation(), city.toString());
    }

    /** Called from @After: the store is a process-wide object, so each test starts from the app's own copy. */
    public static void reset() {
        PreferenceStore.Companion.getInstance().getValues().clear();
    }
}
