/*
 * Schedules the app's alarms. Weekly duaa reminders, a daily reminder and a Quran reminder go to
 * NotifyBrodcastReceiver, and the next prayer alert goes to PrayerNotifactionReceiver. Every
 * scheduler builds a Calendar, wraps an intent in a PendingIntent with its own request code, and
 * passes both to registerExactAlarm or registerPrayerAlarm, which drop any time that is not in the
 * future. Each alarm fires once, so these methods must be called again to set the next occurrence.
 * The prayer and Quran schedulers return early until a latitude is stored under gps_lati.
 */
package net.ixnolio.mcb.tools;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.service.NotifyBrodcastReceiver;
import net.ixnolio.mcb.service.PrayerNotifactionReceiver;

public class NotifactionsManager {

    /**
     * Prayer alerts use setAlarmClock on Lollipop and later, passing the same PendingIntent as
     * both the alarm and its show intent; older versions use a plain RTC wakeup alarm.
     */
    private static void registerPrayerAlarm(PendingIntent pi, Calendar time, Context context){
        Calendar now = Calendar.getInstance();
        // A time that is now or earlier is ignored, and no replacement time is scheduled.
        if (time.getTimeInMillis() > now.getTimeInMillis()) {
            int sdk = Build.VERSION.SDK_INT;
            AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            if (mgr != null) {
                if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                    mgr.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pi);
                } else{
                    mgr.setAlarmClock(new AlarmManager.AlarmClockInfo(time.getTimeInMillis(), pi), pi);
                }
            }
        }
    }

    private static void registerExactAlarm(PendingIntent pi, Calendar time, Context context){
        Calendar now = Calendar.getInstance();
        if (time.getTimeInMillis() > now.getTimeInMillis()) {
            int sdk = Build.VERSION.SDK_INT;

            AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            Date date = new Date();
            date.setTime(time.getTimeInMillis());

            if (mgr != null) {
                // Uses the most exact call each API level offers: set before KitKat, setExact
                // before Marshmallow, and setExactAndAllowWhileIdle from Marshmallow on, so the
                // alarm can fire in Doze.
                if (sdk < Build.VERSION_CODES.KITKAT) {
                    mgr.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pi);
                } else if (sdk < Build.VERSION_CODES.M) {
                    mgr.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pi);
                } else {
                    mgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pi);
                }
            }
        }
    }

    static void pushNormalNotifaction(Context context, String title){
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, NotifactionsHelper.MiscChannel)
                        .setSmallIcon(R.drawable.ic_stat_name)
                    .setContentTitle(title)
                        .setOnlyAlertOnce(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setColor(ContextCompat.getColor(context,R.color.colorPrimary));

        NotificationManagerCompat mNotificationManager =
                NotificationManagerCompat.from(context);

        // Because the id is always 98, each new misc notification replaces the previous one if it
        // is still shown.
        mNotificationManager.notify(98, mBuilder.build());
    }

    /**
     * The five schedulers don't depend on one another; the order only decides which alarm is
     * registered first.
     */
    public static void scheduleStaticNotifactions(Context context) {
        setKolmilDuaaNotifaction(context);
        setTawasolDuaaNotifaction(context);
        setNoudbaDuaaNotifaction(context);
        setDailyDuaaNotifaction(context);
        setNextSuraNotifaction(context);
    }

    private static void setDailyDuaaNotifaction(Context c) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
        //notifaction Time
        Calendar calendar = Calendar.getInstance();
        String timeDaily = preferences.getString("notifyTime","12");
        if (timeDaily == null) timeDaily = "12";
        // "12" sets HOUR to 12 with AM, while any other stored value n is read as n PM, e.g. "8"
        // gives 20:00; minutes and seconds keep their current values.
        if (timeDaily.equals("12")) {
            calendar.set(Calendar.HOUR, 12);
            calendar.set(Calendar.AM_PM, Calendar.AM);
        } else {
            calendar.set(Calendar.HOUR, Integer.parseInt(timeDaily));
            calendar.set(Calendar.AM_PM, Calendar.PM);
        }
        // If that time is not after the current time, the reminder moves to the next day.
        if (calendar.compareTo(Calendar.getInstance()) <= 0) calendar.add(Calendar.DATE, 1);

        if (preferences.getBoolean("dily_prayers_act", true)) {
            Intent duaa = new Intent(c, NotifyBrodcastReceiver.class);
            duaa.putExtra("type", "daily");
            duaa.putExtra("is_duaa", true);
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 151 before
            // the new one is made.
            PendingIntent dailyDuaaIntent = PendingIntent.getBroadcast(c, 151, duaa, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            registerExactAlarm(dailyDuaaIntent,calendar,c);

        }
    }

    private static void setNoudbaDuaaNotifaction(Context c) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
        //End of the week
        Calendar noudba_calendar = Calendar.getInstance();
        noudba_calendar.setTimeInMillis(System.currentTimeMillis());
        String noudbaTime = preferences.getString("notifyTimeAlnudba","7");
        if (noudbaTime == null) noudbaTime = "7";
        // The mapping is the reverse of the daily one: "12" means 12 PM and any other value n
        // means n AM, e.g. the default "7" gives 07:00.
        if (noudbaTime.equals("12")) {
            noudba_calendar.set(Calendar.HOUR, 12);
            noudba_calendar.set(Calendar.AM_PM, Calendar.PM);
        } else {
            noudba_calendar.set(Calendar.HOUR, Integer.parseInt(noudbaTime));
            noudba_calendar.set(Calendar.AM_PM, Calendar.AM);
        }
        // Setting DAY_OF_WEEK moves to the Friday of the current week, which may already be past;
        // in that case registerExactAlarm schedules nothing, and a later call is needed.
        noudba_calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        // Request codes 191, 192 and 193 keep the three weekly PendingIntents apart, because their
        // intents target the same receiver and differ only in extras.
        int requestID = 193;
        Intent Tawasol_It = new Intent(c, NotifyBrodcastReceiver.class);
        Tawasol_It.putExtra("type", "noudba");
        Tawasol_It.putExtra("is_duaa", true);
        PendingIntent PendingTawasol_It = PendingIntent.getBroadcast(c, requestID, Tawasol_It, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        registerExactAlarm(PendingTawasol_It, noudba_calendar,c);
    }

    private static void setTawasolDuaaNotifaction(Context c) {
        Calendar weeklyCalendar = Calendar.getInstance();
        weeklyCalendar.setTimeInMillis(System.currentTimeMillis());
        // Fixed at Tuesday 7 PM, with the current minute and second; no preference changes it.
        weeklyCalendar.set(Calendar.HOUR, 7);
        weeklyCalendar.set(Calendar.AM_PM, Calendar.PM);
        weeklyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        int requestID = 191;
        Intent Tawasol_It = new Intent(c, NotifyBrodcastReceiver.class);
        Tawasol_It.putExtra("type", "tawasol");
        Tawasol_It.putExtra("is_duaa", true);
        PendingIntent PendingTawasol_It = PendingIntent.getBroadcast(c, requestID, Tawasol_It, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        registerExactAlarm(PendingTawasol_It, weeklyCalendar,c);
    }

    private static void setKolmilDuaaNotifaction(Context c) {
        Calendar weeklyCalendar = Calendar.getInstance();
        weeklyCalendar.setTimeInMillis(System.currentTimeMillis());
        // Fixed at Thursday 5 PM, with the same past-time handling as the other weekly reminders.
        weeklyCalendar.set(Calendar.HOUR, 5);
        weeklyCalendar.set(Calendar.AM_PM, Calendar.PM);
        weeklyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        int requestID = 192;
        Intent duaa = new Intent(c, NotifyBrodcastReceiver.class);
        duaa.putExtra("type", "komil");
        duaa.putExtra("is_duaa", true);
        PendingIntent pp = PendingIntent.getBroadcast(c, requestID, duaa, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        registerExactAlarm(pp, weeklyCalendar,c);
    }

    private static void setNextSuraNotifaction(Context context)  {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String gps_lat = preferences.getString("gps_lati", "null");
        if (gps_lat == null) gps_lat = "null";

        // Until a latitude is stored under gps_lati, the Quran reminder is skipped.
        if (gps_lat.equals("null")) return;

        PrayTimesManager manager = new PrayTimesManager(context);
        Date date = manager.getDate(4);
        Calendar countTime = Calendar.getInstance();
        countTime.setTime(date);
        Calendar time = Calendar.getInstance();

        // Only the hour and minute of getDate(4) are copied onto today's date, then five minutes
        // are added; e.g. 18:42 becomes 18:47 today, or 18:47 tomorrow if that time has passed.
        time.set(Calendar.HOUR_OF_DAY, countTime.get(Calendar.HOUR_OF_DAY));
        time.set(Calendar.MINUTE, countTime.get(Calendar.MINUTE));
        time.set(Calendar.SECOND, 0);
        time.add(Calendar.MINUTE,5);
        if (time.compareTo(Calendar.getInstance()) <= 0) time.add(Calendar.DAY_OF_MONTH, 1); //next day

        if (preferences.getBoolean("quran_notifaction",true)) {
            int now_request = 764;
            Intent it = new Intent(context, NotifyBrodcastReceiver.class);
            it.putExtra("type", "quran");
            it.putExtra("is_duaa", true);
            PendingIntent pp_now = PendingIntent.getBroadcast(context, now_request, it, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            registerExactAlarm(pp_now,time,context);
        }
    }

    public static void scheduleNextPrayer(Context c) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);

        String gps_lat = preferences.getString("gps_lati", "null");
        if (gps_lat == null) gps_lat = "null";

        if (gps_lat.equals("null")) return;

        PrayTimesManager prayTimesManager = new PrayTimesManager(c);

        int nextPrayer = prayTimesManager.getNextPrayForAll();

        int requestCode;

        Date nextTime = null;
        String textType = c.getResources().getString(R.string.alarm_gen);
        String t = "";

        // Each prayer number gets its own request code, e.g. 2 gives 86, so the PendingIntent that
        // is set or cancelled below belongs to that prayer alone.
        requestCode = nextPrayer * 43;

        boolean active = true;
        // Alerts count as off only when all five prayer_notify flags are false; each flag defaults
        // to true.
        if (!preferences.getBoolean("prayer_notify_3", true) && !preferences.getBoolean("prayer_notify_2", true) &&
                !preferences.getBoolean("prayer_notify_1", true) && !preferences.getBoolean("prayer_notify_4", true) &&
                !preferences.getBoolean("prayer_notify_5", true)) {
            active = false;
        }

        // Maps nextPrayer to a message string, a getDate index and a one-letter type for the
        // receiver: 1 gives getDate(2) and "d", 2 gives getDate(4) and "m", 3 gives getDate(1) and
        // "f", 4 gives getDate(3) and "a", 5 gives getDate(5) and "i". Any other value keeps the
        // alarm_gen text, an empty type and a null time.
        if (nextPrayer == 2) {
            textType = c.getResources().getString(R.string.alarm_maghrib);
            nextTime = prayTimesManager.getDate(4);
            t = "m";
        } else if (nextPrayer == 1) {
            textType = c.getResources().getString(R.string.alarm_doher);
            nextTime = prayTimesManager.getDate(2);
            t = "d";
        } else if (nextPrayer == 3) {
            textType = c.getResources().getString(R.string.alarm_fajr);
            nextTime = prayTimesManager.getDate(1);
            t = "f";
        } else if (nextPrayer == 4) {
            textType = c.getResources().getString(R.string.alarm_aser);
            nextTime = prayTimesManager.getDate(3);
            t = "a";
        } else if (nextPrayer == 5) {
            textType = c.getResources().getString(R.string.alarm_isha);
            nextTime = prayTimesManager.getDate(5);
            t = "i";
        }

        String whichPray = prayTimesManager.string(nextTime);
        // textType is a format string whose placeholder takes the formatted prayer time.
        String msg = String.format(textType, whichPray);
        Intent intent = new Intent(c, PrayerNotifactionReceiver.class);
        intent.putExtra("message", msg);
        intent.putExtra("prayer_id", nextPrayer);
        intent.putExtra("prayer_type", t);

        PendingIntent pp = PendingIntent.getBroadcast(c, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // When alerts are on, the alarm is set only if a time was found; when every prayer flag is
        // off, the alarm with this prayer's request code is cancelled instead.
        if (active){
            if (nextTime != null) {
                Calendar alarmCal = Calendar.getInstance();
                alarmCal.setTime(nextTime);
                registerPrayerAlarm(pp,alarmCal,c);
            }
        } else {
            AlarmManager mgr = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
            if (mgr != null) {
                mgr.cancel(pp);
            }
        }
    }
}
