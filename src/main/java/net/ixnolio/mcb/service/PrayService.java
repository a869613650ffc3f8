/*
 * Runs as a started Android service that wakes every seven seconds, works out the day's prayer
 * times from the stored GPS coordinates, and posts a notification when the current clock minute
 * matches an adjusted Fajr, Dhuhr or Maghrib time, plus an imsak alert during Hijri month 9.
 * onStart schedules the sendUpdatesToUI runnable on the handler, which calls DoJops and
 * reschedules itself until onDestroy removes it. DoJops shifts each computed time with
 * CutSallahTime and the user's per-prayer minute offsets, then passes matches to makeNotify. A
 * per-alert key stored in default shared preferences stops the same alert firing again on later
 * ticks, and a "pray_service_running" flag there marks whether the service is alive.
 */
package net.ixnolio.mcb.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import android.widget.Toast;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

import net.ixnolio.mcb.HijriDate;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Functions;
import net.ixnolio.mcb.tools.PrayTimer;

@SuppressLint({"DefaultLocale", "SimpleDateFormat"})
public class PrayService extends Service {
    // The service itself, set in onCreate; preferences and toasts go through it, so nothing that
    // reads it may run before onCreate.
    Context mContext;
    Timer timer = new Timer();

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefEditor = prefs.edit();
        // commit writes synchronously, so readers see the flag as soon as onCreate returns.
        prefEditor.putBoolean("pray_service_running", true);
        prefEditor.commit();
    }

    // Formats the default zone's current offset, daylight saving included, as hours.minutes with a
    // sign only when negative: UTC+5:30 is 19800000 ms, giving "05:30", then "+05:30", then
    // "05.30"; UTC-3:30 gives "-03.30".
    @SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	public static String getCurrentTimezoneOffset() {

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        // Math.abs keeps both parts positive, since Java's division and % keep the sign of a
        // negative offset.
        String offset = String.format("%02d:%02d", ((Math.abs(offsetInMillis / 3600000))), (Math.abs(offsetInMillis / 60000 % 60)));
        offset = (offsetInMillis >= 0 ? "+" : "-") + offset;
        offset = offset.replace("+", "");
        offset = offset.replaceAll(":", ".");
        return offset;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops the seven-second loop; otherwise the handler would keep
        // calling DoJops after the service is gone.
        handler.removeCallbacks(sendUpdatesToUI);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putBoolean("pray_service_running", false);
        prefEditor.commit();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        // Clearing first means a repeated start does not add a second loop alongside the first.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, 1000); // 1 second

    }

    public void onStartCommand() {
    }

    // Created on the thread that constructs the service, the main thread, so DoJops and its
    // preference writes run there.
    private final Handler handler = new Handler();
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            DoJops();
            // Reposting keeps the loop alive; with a 7 s period each clock minute is seen eight or
            // nine times, which is why DoJops records what it has already notified.
            handler.postDelayed(this, 7000); // 7 seconds
        }
    };
    // State reused by each DoJops tick; TimeZoneUCT is refreshed only when coordinates are stored.
    double TimeZoneUCT;
    String[] CurrentTime;
    ArrayList<String> times;
    Calendar calendar;
    SimpleDateFormat simpDate;
    Date cDate;

    // Shifts an English "hh:mm a" time by Length milliseconds and reformats it, dropping seconds,
    // so "05:10 AM" with -600000 gives "05:00 AM". Only the clock part is kept, so times wrap
    // across midnight: "12:05 AM" minus ten minutes is "11:55 PM". Input that cannot be parsed
    // returns the empty string.
    public String CutSallahTime(String curTime, int Length) {
        String RETURN = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date date = sdf.parse(curTime);
            Timestamp Timestamp1 = new Timestamp(date.getTime());
            Date newTime = null;
            // A negative Length is detected by its sign character; subtracting its magnitude gives
            // the same instant as adding Length.
            if (new StringBuilder(String.valueOf(Length)).toString().substring(0, 1).equals("-")) {
                int inputLength = Length;
                int minLength = Integer.parseInt(new StringBuilder(String.valueOf(inputLength)).toString().substring(1));
                newTime = new Date(Timestamp1.getTime() - minLength);
            } else {
                newTime = new Date(Timestamp1.getTime() + Length);
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            RETURN = simpleDateFormat.format(newTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return RETURN;
    }

    // Posts a prayer alert under ID, so a later post with the same ID replaces it. The athanArtist
    // preference, default "3", picks one of five packaged sound resources by id; any other value
    // falls back to the system default sound and vibration.
    private void makeNotify(String Message, int ID) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this);
        nb.setContentTitle(getString(R.string.app_name));
        nb.setContentText(Message);
        nb.setSmallIcon(R.drawable.ic_launcher);

        if (prefs.getString("athanArtist", "3").equals("1")) {
            nb.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131165185"));
        } else if (prefs.getString("athanArtist", "3").equals("2")) {
            nb.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131165186"));
        } else if (prefs.getString("athanArtist", "3").equals("3")) {
            nb.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131165187"));
        } else if (prefs.getString("athanArtist", "3").equals("4")) {
            nb.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131165188"));
        } else if (prefs.getString("athanArtist", "3").equals("5")) {
            nb.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131165189"));
        } else {
            nb.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = nb.getNotification();

        notification.flags |= 0x1c000000;

        nm.notify(ID, notification);
    }

    // Builds the same notification without any sound setting; the imsak alert uses it with ID 5,
    // so it does not replace prayer alerts posted under ID 1.
    private void makeNotify(String Message, int ID, boolean Sound) {
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this);
        nb.setContentTitle(getString(R.string.app_name));
        nb.setContentText(Message);
        nb.setSmallIcon(R.drawable.ic_launcher);

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = nb.getNotification();

        notification.flags |= 0x1c000000;

        nm.notify(ID, notification);
    }

    // One tick: does nothing until "gps_lati" holds something other than the "null" sentinel, then
    // parses latitude and longitude, asks PrayTimer.makePray for the day's list, uses entries 0, 2
    // and 5 as Fajr, Dhuhr and Maghrib, and compares each adjusted time with the current minute.
    private void DoJops() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefEditor = prefs.edit();
        if (!prefs.getString("gps_lati", "null").equals("null")) {
            TimeZoneUCT = PrayTimer.deviceZone();
        }
        if (!prefs.getString("gps_lati", "null").equals("null")) {

            try {
                String angleBasedFlag = "f";
                // The angle-based preference reaches makePray as "t" or "f".
                if (prefs.getBoolean("anglebased", false))
                    angleBasedFlag = "t";

                calendar = Calendar.getInstance();
                simpDate = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                new PrayTimer();
                times = PrayTimer.makePray(
                        Double.parseDouble(Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_lati", "null"))),
                        Double.parseDouble(Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_long", "null"))),
                        TimeZoneUCT, angleBasedFlag);

                cDate = new Date();
                // CurrentTime becomes [hh:mm, AM/PM], the same shape that CutSallahTime output
                // splits into, so both parts compare as strings.
                CurrentTime = Functions.arabicNumbersToEnglishNumbers(simpDate.format(cDate)).split(" ");

                HijriDate hijriDat = new HijriDate(this);

                // The imsak check runs only when enabled (default true) and the Hijri month is 9.
                if (prefs.getBoolean("ramadan_amsak", true))
                    if (hijriDat.getMonth() == 9) {
                        String[] FajirParams = times.get(0).split(" ");
                        // Three cuts move Fajr back 10 min, then 8 min 20 s, then 10 min; with
                        // seconds dropped after each step, 05:10 AM becomes 05:00, 04:51, then
                        // 04:41 AM before the user's Fajr offset is applied.
                        String FajirTime = CutSallahTime(FajirParams[0] + " " + FajirParams[1], (-10) * 60000);
                        FajirTime = CutSallahTime(FajirTime, (-10) * 50000);
                        FajirTime = CutSallahTime(FajirTime, -10 * 60000);
                        String[] FajirTimeValues = Functions.arabicNumbersToEnglishNumbers(CutSallahTime(FajirTime, prefs.getInt("edited_time_1", 0) * 60 * 1000)).trim().split(" ");
                        // Duplicate guard key: the sum of day of month, zero-based month, day of
                        // year and Hijri day, plus a per-alert suffix; 5 + 2 + 64 + 12 gives
                        // "83-7". A match with the stored key means this alert already fired under
                        // that sum.
                        String LastFajirPrayerTime = (calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(Calendar.MONTH) + calendar.get(Calendar.DAY_OF_YEAR) + hijriDat.getDay()) + "-7";
                        if (Functions.arabicNumbersToEnglishNumbers(CurrentTime[0]).equals(FajirTimeValues[0])
                                && Functions.arabicNumbersToEnglishNumbers(CurrentTime[1].toLowerCase()).equals(Functions.arabicNumbersToEnglishNumbers(FajirTimeValues[1]).toLowerCase())) {
                            if (!prefs.getString("last_amsak_prayer_time", "null").equals(LastFajirPrayerTime)) {
                                makeNotify("حان وقت الإمساك", 5, false);
                                prefEditor.putString("last_amsak_prayer_time", LastFajirPrayerTime);
                                prefEditor.commit();
                            }
                        }
                    }

                String[] FajirParams = times.get(0).split(" ");
                // The Fajr alert falls 18 min 20 s before the computed time, truncated to the
                // minute, then moves by "edited_time_1" minutes; 05:10 AM with no offset alerts at
                // 04:51 AM.
                String FajirTime = CutSallahTime(FajirParams[0] + " " + FajirParams[1], (-10) * 60000);
                FajirTime = CutSallahTime(FajirTime + " " + FajirParams[1], (-10) * 50000);
                // An empty CutSallahTime result splits into one element, so indexing [1] throws
                // and the catch below reports it.
                String[] FajirTimeValues = Functions.arabicNumbersToEnglishNumbers(CutSallahTime(FajirTime, prefs.getInt("edited_time_1", 0) * 60 * 1000)).split(" ");

                if (prefs.getBoolean("prayer_notify_1", true)) {
                    String LastFajirPrayerTime = (calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(Calendar.MONTH) + calendar.get(Calendar.DAY_OF_YEAR) + hijriDat.getDay()) + "-1";
                    // Both the hh:mm part and the lower-cased AM/PM marker must match, so the
                    // match holds for the whole minute.
                    if (Functions.arabicNumbersToEnglishNumbers(CurrentTime[0]).equals(FajirTimeValues[0])
                            && Functions.arabicNumbersToEnglishNumbers(CurrentTime[1].toLowerCase()).equals(Functions.arabicNumbersToEnglishNumbers(FajirTimeValues[1]).toLowerCase())) {
                        if (!prefs.getString("last_fajir_prayer_time", "null").equals(LastFajirPrayerTime)) {
                            makeNotify("حان وقت صلاة الصبح", 1);
                            prefEditor.putString("last_fajir_prayer_time", LastFajirPrayerTime);
                            prefEditor.commit();
                        }
                    }
                }

                if (prefs.getBoolean("prayer_notify_3", true)) {
                    String LastMagribPrayerTime = (calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(Calendar.MONTH) + calendar.get(Calendar.DAY_OF_YEAR) + hijriDat.getDay()) + "-2";
                    String[] MogribParams = Functions.arabicNumbersToEnglishNumbers(times.get(5)).split(" ");
                    // Maghrib: the "edited_time_3" offset comes first, then 16 minutes are added;
                    // 06:30 PM with no offset alerts at 06:46 PM.
                    String MogribTime = CutSallahTime(MogribParams[0] + " " + MogribParams[1], prefs.getInt("edited_time_3", 0) * 60 * 1000);
                    MogribTime = Functions.arabicNumbersToEnglishNumbers(CutSallahTime(MogribTime, (16) * 60000));
                    String[] MogribTimeValues = MogribTime.split(" ");
                    if (Functions.arabicNumbersToEnglishNumbers(CurrentTime[0]).equals(MogribTimeValues[0])
                            && Functions.arabicNumbersToEnglishNumbers(CurrentTime[1]).toLowerCase().equals(Functions.arabicNumbersToEnglishNumbers(MogribTimeValues[1]).toLowerCase())) {
                        if (!prefs.getString("last_maghrib_prayer_time", "null").equals(LastMagribPrayerTime)
                                && !prefs.getString("last_maghrib_prayer_time", "null").equals(LastMagribPrayerTime)) {
                            // Posted under ID 1 like the Fajr and Dhuhr alerts, so it replaces
                            // whichever of them is still shown.
                            makeNotify("حان وقت صلاة المغرب و العشاء", 1);
                            prefEditor.putString("last_maghrib_prayer_time", LastMagribPrayerTime);
                            prefEditor.commit();
                        }
                    }
                }

                if (prefs.getBoolean("prayer_notify_2", true)) {
                    String LastDoherPrayerTime = (calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(Calendar.MONTH) + calendar.get(Calendar.DAY_OF_YEAR) + hijriDat.getDay()) + "-3";
                    String[] DoherParams = Functions.arabicNumbersToEnglishNumbers(times.get(2)).split(" ");
                    String DoherTime = CutSallahTime(DoherParams[0] + " " + DoherParams[1], prefs.getInt("edited_time_2", 0) * 60 * 1000);
                    // The Dhuhr alert falls one minute after the computed time plus the
                    // "edited_time_2" offset.
                    String[] DoherTimeValues = Functions.arabicNumbersToEnglishNumbers(CutSallahTime(DoherTime, (1) * 60000)).split(" ");
                    if (Functions.arabicNumbersToEnglishNumbers(CurrentTime[0]).equals(DoherTimeValues[0])
                            && Functions.arabicNumbersToEnglishNumbers(CurrentTime[1].toLowerCase()).equals(
                            Functions.arabicNumbersToEnglishNumbers(DoherTimeValues[1]).toLowerCase())) {
                        if (!prefs.getString("last_doher_prayer_time", "null").equals(LastDoherPrayerTime)) {
                            makeNotify("حان وقت صلاة الظهر و العصر", 1);
                            prefEditor.putString("last_doher_prayer_time", LastDoherPrayerTime);
                            prefEditor.commit();
                        }
                    }
                }

            } catch (Exception err) {
                // Any failure in the tick, including coordinates that Double.parseDouble rejects,
                // shows a toast and ends this tick; the runnable still reposts itself.
                Toast.makeText(mContext, "Error #110 " + err.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
