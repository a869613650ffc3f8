/*
 * scheduleAll is the entry point. For each reminder it reads the SharedPreferences switches and
 * the DataStore switches, then either sets a one-shot alarm for the next occurrence or cancels it.
 * Every alarm fires once and is never repeated here, so reminders continue only because
 * scheduleAll runs again. scheduleAllAsync runs the same work on a new plain thread, with no
 * callback.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.zenvetor.hqcore.common.DataStoreItem;
import com.zenvetor.hqcore.configuration.AppBaseStoreItems;
import com.zenvetor.hqcore.configuration.PreferenceStore;
import com.zenvetor.hqcore.hijridate.HijriDate;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.ixnolio.mcb.service.NotifyBroadcastReceiver;
import net.ixnolio.mcb.tools.PrayTimesManager;

/**
 * Schedules the reminder alarms handled by {@link NotifyBroadcastReceiver} ("type" extra, always
 * with is_duaa=true): the weekly duaas (Kumayl Thursday 17:00, Tawassul Tuesday 19:00, Nudba
 * Friday morning), the daily duaa, the verse after Maghrib, the Ramadan khatmah and Qadr-night
 * reminders, and the daily tasbih campaign reminder while a campaign runs. Each alarm is set for
 * its next occurrence; the app schedules them again on every start.
 */
public class DuaaScheduler {

    /**
     * All alarms target the same receiver, and extras do not make intents distinct, so each
     * reminder needs its own request code.
     */
    private static final int REQUEST_DAILY = 151;
    private static final int REQUEST_TAWASOL = 191;
    private static final int REQUEST_KOMIL = 192;
    private static final int REQUEST_NOUDBA = 193;
    private static final int REQUEST_QURAN = 764;
    private static final int REQUEST_KADIR_NIGHTS = 877;
    private static final int REQUEST_RAMADAN_KHATMAT = 878;
    private static final int REQUEST_TASBIH_CAMPAIGN = 679;

    public static void scheduleAllAsync(Context context) {
        // The application context is taken so the thread holds no activity.
        final Context appContext = context.getApplicationContext();
        new Thread(() -> scheduleAll(appContext)).start();
    }

    public static void scheduleAll(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // When general notifications are off, all three weekly alarms are cancelled rather than
        // left pending.
        if (isEnabled(AppBaseStoreItems.Companion.getGeneralNotifications())) {
            scheduleWeekly(context, "komil", REQUEST_KOMIL, Calendar.THURSDAY, 17);
            scheduleWeekly(context, "tawasol", REQUEST_TAWASOL, Calendar.TUESDAY, 19);
            // Friday's hour comes from notifyTimeAlnudba as an hour of the day; text that does not
            // parse falls back to 7.
            scheduleWeekly(context, "noudba", REQUEST_NOUDBA, Calendar.FRIDAY,
                    parseHour(preferences.getString("notifyTimeAlnudba", "7"), 7));
        } else {
            cancel(context, "komil", REQUEST_KOMIL);
            cancel(context, "tawasol", REQUEST_TAWASOL);
            cancel(context, "noudba", REQUEST_NOUDBA);
        }

        if (preferences.getBoolean("dily_prayers_act", true)
                && isEnabled(AppBaseStoreItems.Companion.getDailyNotifications())) {
            // "12" means noon, any other value n means n PM (the old settings' convention).
            int hour = parseHour(preferences.getString("notifyTime", "12"), 12);
            // With notifyTime set to "8" the alarm is at 20:00, while "12" stays 12:00.
            if (hour != 12) hour += 12;
            schedule(context, "daily", REQUEST_DAILY, nextTime(hour, 0), null);
        } else {
            cancel(context, "daily", REQUEST_DAILY);
        }

        if (preferences.getBoolean("quran_notifaction", true)
                && isEnabled(AppBaseStoreItems.Companion.getQuranVerseNotifications())) {
            scheduleVerseAfterMaghrib(context, preferences);
        } else {
            cancel(context, "quran", REQUEST_QURAN);
        }

        scheduleRamadan(context);
        scheduleTasbihCampaign(context);
    }

    /**
     * Daily reminder at 20:00 for the campaign saved under "tasbih_campaign_json", until its
     * end_date. Cancelled once the campaign is over or missing.
     */
    public static void scheduleTasbihCampaign(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The empty default means no campaign; bad JSON or an unparsable end_date is logged and
        // also treated as no campaign.
        String json = preferences.getString("tasbih_campaign_json", "");
        Date endDate = null;
        try {
            if (json != null && !json.isEmpty()) {
                JSONObject campaign = new JSONObject(json);
                // The Z in the pattern is a literal and the formatter has no time zone set, so the
                // end time is read in the device's default zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                endDate = format.parse(campaign.getString("end_date"));
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }

        Calendar time = nextTime(20, 0);
        // Checks the next 20:00, not the current time: with an end_date of today at 18:00 and the
        // time now 15:00, tonight's 20:00 is after the end, so the alarm is cancelled.
        if (endDate == null || time.getTime().after(endDate)) {
            cancel(context, "tasbih_campaign", REQUEST_TASBIH_CAMPAIGN);
            return;
        }
        schedule(context, "tasbih_campaign", REQUEST_TASBIH_CAMPAIGN, time, null);
    }

    private static void scheduleVerseAfterMaghrib(Context context, SharedPreferences preferences) {
        String lat = preferences.getString("gps_lati", "null");
        // A missing key and the stored text "null" both mean no saved location; then no Maghrib
        // time exists and the verse alarm is left as it is.
        if (lat == null || lat.equals("null")) return;
        try {
            Date maghrib = new PrayTimesManager(context).getDate(4);
            if (maghrib == null) return;
            Calendar maghribCal = Calendar.getInstance();
            maghribCal.setTime(maghrib);
            // nextTime adds the minutes through Calendar, so Maghrib at 18:57 gives 19:02.
            Calendar time = nextTime(maghribCal.get(Calendar.HOUR_OF_DAY), maghribCal.get(Calendar.MINUTE) + 5);
            schedule(context, "quran", REQUEST_QURAN, time, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** In Ramadan: the khatmah juz of the day at 10:00, and the Qadr nights (19, 21, 23) at 18:00. */
    private static void scheduleRamadan(Context context) {
        int month;
        int day;
        try {
            // If the Hijri date cannot be computed, neither Ramadan alarm is touched.
            HijriDate today = HijriDate.Companion.forContext(context);
            month = today.getMonth();
            day = today.getDay();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        // Outside month 9 both Ramadan alarms are cancelled, so none carries past Ramadan.
        if (month != 9) {
            cancel(context, "ramadan_khatmat", REQUEST_RAMADAN_KHATMAT);
            cancel(context, "ramadan_kadir_nights", REQUEST_KADIR_NIGHTS);
            return;
        }

        Calendar khatmahTime = nextTime(10, 0);
        // The alarm may fall tomorrow, so the day it carries is shifted: on day 12 at 11:00 the
        // next 10:00 is tomorrow and the extra is 13.
        int khatmahDay = isTomorrow(khatmahTime) ? day + 1 : day;
        // On day 30 after 10:00 the next alarm would carry day 31, so none is set.
        if (khatmahDay <= 30) {
            Intent extras = new Intent();
            extras.putExtra("ramadan_day", khatmahDay);
            schedule(context, "ramadan_khatmat", REQUEST_RAMADAN_KHATMAT, khatmahTime, extras);
        }

        Calendar nightsTime = nextTime(18, 0);
        int nightsDay = isTomorrow(nightsTime) ? day + 1 : day;
        // Uses the day on which the 18:00 alarm lands: on day 20 after 18:00 that is day 21, so
        // the alarm is set; on other nights any pending one is cancelled.
        if (nightsDay == 19 || nightsDay == 21 || nightsDay == 23) {
            schedule(context, "ramadan_kadir_nights", REQUEST_KADIR_NIGHTS, nightsTime, null);
        } else {
            cancel(context, "ramadan_kadir_nights", REQUEST_KADIR_NIGHTS);
        }
    }

    private static void scheduleWeekly(Context context, String type, int requestCode, int dayOfWeek, int hour) {
        Calendar time = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves within the current week and can land before today; the check
        // below then pushes the time a week ahead.
        time.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // On a Friday, this week's Thursday 17:00 is past, so the alarm goes to the following
        // Thursday.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) time.add(Calendar.WEEK_OF_YEAR, 1);
        schedule(context, type, requestCode, time, null);
    }

    private static Calendar nextTime(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        // The minute is added onto the whole hour, so values of 60 or more roll into the next
        // hour, as the Maghrib plus five case needs.
        time.set(Calendar.MINUTE, 0);
        time.add(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // A time equal to now counts as past, so the result is later than now.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) time.add(Calendar.DAY_OF_MONTH, 1);
        return time;
    }

    private static boolean isTomorrow(Calendar time) {
        Calendar now = Calendar.getInstance();
        // Compares only the day of the year, which is enough for nextTime results because they
        // fall today or on the next day.
        return time.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    /** The switches of the notifications settings screen (DataStore mirror), on by default. */
    private static boolean isEnabled(DataStoreItem<Boolean> item) {
        PreferenceStore store = PreferenceStore.Companion.getInstance();
        // With no store instance yet, reminders count as on and stay scheduled.
        if (store == null) return true;
        Boolean value = store.getItem(item);
        return value == null || value;
    }

    private static int parseHour(String value, int fallback) {
        try {
            // Null or non-numeric text gives the fallback.
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    private static PendingIntent pendingIntent(Context context, String type, int requestCode, Intent extras) {
        Intent intent = new Intent(context, NotifyBroadcastReceiver.class);
        // Extras are copied first, so the type and is_duaa written after them replace any extras
        // with the same names.
        if (extras != null) intent.putExtras(extras);
        intent.putExtra("type", type);
        intent.putExtra("is_duaa", true);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so a new
        // ramadan_day reaches an alarm that is already set; FLAG_IMMUTABLE is required when
        // targeting Android 12 and later.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void schedule(Context context, String type, int requestCode, Calendar time, Intent extras) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        PendingIntent pi = pendingIntent(context, type, requestCode, extras);
        long at = time.getTimeInMillis();
        // Without the exact alarm permission on Android 12 and later, an inexact alarm is set
        // instead, so the reminder may arrive late.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, at, pi);
        }
    }

    private static void cancel(Context context, String type, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        // A PendingIntent built the same way matches the scheduled one by request code and
        // receiver; extras play no part in the match.
        alarmManager.cancel(pendingIntent(context, type, requestCode, null));
    }
}
