/*
 * Broadcast receiver that ignores the intent's action and extras and, on every broadcast, calls
 * PrayerTimesService.startService with the receiving context.
 */
package com.zenvetor.haqibatelmomenathan.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvetor.haqibatelmomenathan.services.PrayerTimesService;

public final class PrayerTimesServiceRefresherReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PrayerTimesService.startService(context);
    }
}
