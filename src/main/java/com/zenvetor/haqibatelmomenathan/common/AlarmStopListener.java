/*
 * Callback with one no-argument method; PrayersAlarmService implements it to stop playback.
 */
package com.zenvetor.haqibatelmomenathan.common;

public interface AlarmStopListener {
    void onAthanStopped();
}
