/*
 * Nine names; PrayersAlarmService parses them with valueOf and derives notification ids from
 * ordinals, so their order matters.
 */
package com.zenvetor.haqibatelmomenathan.common;

public enum PrayerName {
    Fajir,
    Doher,
    Maghrib,
    Aser,
    Isha,
    Sunrise,
    Sunset,
    Midnight,
    Unknown;
    public final static PrayerName[] allValues() {
        return new PrayerName[]{Fajir, Doher, Maghrib, Aser, Isha, Sunrise, Sunset, Midnight, Unknown};
    }
}
