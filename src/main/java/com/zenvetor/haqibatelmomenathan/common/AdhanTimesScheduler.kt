/*
 * Schedules exact alarms that broadcast to PrayerNotificationReceiver at prayer times.
 * scheduleUpcomingAlarms is the entry point: it stops unless a city is saved, adds a warning ten
 * minutes before Fajir on days 1 to 29 of Hijri month 9, then arms only the next prayer from
 * PrayerTimesManager. Each alarm gets a per-prayer broadcast PendingIntent from
 * createPrayerPendingIntent and goes through setExactAlarm, which drops past times, checks the
 * exact-alarm grant and replaces any earlier alarm on the same PendingIntent. Failures are logged,
 * not thrown.
 */
package com.zenvetor.haqibatelmomenathan.common

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.haqibatelmomenathan.receivers.PrayerNotificationReceiver
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager
import com.zenvetor.hqcore.R
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.hijridate.HijriDate
import com.zenvetor.hqcore.location.UserLocation
import java.util.Calendar

internal class AdhanTimesScheduler {

    /**
     * Before Android 12 exact alarms need no grant, so true is returned; from Android 12 the
     * system's current grant decides.
     */
    fun canScheduleExact(alarmManager: AlarmManager): Boolean {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            alarmManager.canScheduleExactAlarms()
        else true
    }

    /**
     * FLAG_UPDATE_CURRENT reuses a PendingIntent with the same request code and intent and
     * replaces its extras, so rescheduling a prayer updates its message rather than adding a
     * second alarm. Android 12 and later require an explicit mutability flag, hence FLAG_MUTABLE
     * there.
     */
    private fun createPrayerPendingIntent(context: Context, alarmIntent: Intent, requestCode: Int): PendingIntent {
        val pendingIntent: PendingIntent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_MUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return pendingIntent
    }

    /**
     * Only future times are armed; a past time returns silently, so a Fajir warning whose moment
     * has passed is skipped.
     */
    private fun setExactAlarm(
        pendingIntent: PendingIntent,
        calendar: Calendar,
        context: Context
    ) {
        val currentTimeMillis = Calendar.getInstance()
        if (calendar.timeInMillis > currentTimeMillis.timeInMillis) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            if(!canScheduleExact(alarmManager)){
                Logger.logInfo("AdhanTimesScheduler -> canScheduleExactAlarms=Fales")
                return
            }

            // Cancelling first leaves only the new time set for this PendingIntent.
            alarmManager.cancel(pendingIntent)
            var exception: Exception? = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The same PendingIntent doubles as the alarm-clock show intent; alarm-clock
                // alarms fire on time even while the device is idle.
                val alarmInfo = AlarmManager.AlarmClockInfo(calendar.timeInMillis, pendingIntent)
                try {
                    alarmManager.setAlarmClock(alarmInfo, pendingIntent)
                    return
                } catch (securityException: SecurityException) {
                    exception = securityException
                    securityException.printStackTrace()
                }
            } else {
                try {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                    return
                } catch (securityException: SecurityException) {
                    exception = securityException
                    securityException.printStackTrace()
                }

            }
            // Reached only after a SecurityException, since both branches return on success.
            Logger.logInfo("AdhanTimesScheduler -> registerPrayerAlarm -> " + exception?.message)
        }
    }


    /**
     * Example: Fajir at 04:30 gives an alarm at 04:20. The warning always uses request code 344.
     */
    private fun scheduleFajrWarningAlarm(
        context: Context,
        prayerTimes: PrayerTimesManager
    ) {
        val alarmIntent = Intent(context, PrayerNotificationReceiver::class.java)
        alarmIntent.putExtra("message", context.resources.getString(R.string.ismask_time_alert))
        alarmIntent.putExtra("prayer_id", 9)
        alarmIntent.putExtra("prayer_type", "-1")
        val pendingIntent = createPrayerPendingIntent(context, alarmIntent, 344)

        if (prayerTimes.getPrayerTime(PrayerName.Fajir) != null) {
            val calendar = Calendar.getInstance()
            calendar.time = prayerTimes.getPrayerTime(PrayerName.Fajir)
            calendar.add(Calendar.MINUTE, -10)
            setExactAlarm(pendingIntent, calendar, context)
        }

    }

    /**
     * The request code is the prayer's ordinal times 43, e.g. ordinal 2 gives 86, so each prayer
     * keeps its own PendingIntent. The template is chosen per prayer, with a generic one
     * otherwise.
     */
    private fun schedulePrayerAlarm(
        context: Context,
        adhanPrayer: PrayerName,
        isTestAlarm: Boolean = false
    ) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val prayerTimesManager = PrayerTimesManager(context)
        val requestCode = adhanPrayer.ordinal * 43

        var prayerTime = prayerTimesManager.getPrayerTime(adhanPrayer)
        var alarmMessage = context.resources.getString(R.string.alarm_gen)

        when (adhanPrayer) {
            PrayerName.Fajir -> alarmMessage = context.resources.getString(R.string.alarm_fajr)
            PrayerName.Doher -> alarmMessage = context.resources.getString(R.string.alarm_doher)
            PrayerName.Aser -> alarmMessage = context.resources.getString(R.string.alarm_aser)
            PrayerName.Maghrib -> alarmMessage = context.resources.getString(R.string.alarm_maghrib)
            PrayerName.Isha -> alarmMessage = context.resources.getString(R.string.alarm_isha)
            else -> {}
        }

        // Test mode replaces the real prayer time with five seconds from now.
        if (isTestAlarm) {
            // TEST ALARMS
            val testCal = Calendar.getInstance()
            testCal.add(Calendar.SECOND, 5)
            alarmMessage += " (Test)"
            prayerTime = testCal.time
        }

        // Formatting runs after the test branch, so a test alarm shows the shifted time.
        alarmMessage = String.format(alarmMessage, prayerTimesManager.formatTime(prayerTime))

        val pendingIntent = Intent(context, PrayerNotificationReceiver::class.java)
        pendingIntent.putExtra("message", alarmMessage)
        pendingIntent.putExtra("prayer_id", adhanPrayer.name)

        val alarm = createPrayerPendingIntent(context, pendingIntent, requestCode)
        // Cancelled unconditionally, so switching a prayer's alert off also clears an earlier
        // alarm; a missing PreferenceStore instance counts as off.
        alarmManager.cancel(alarm)

        if(com.zenvetor.hqcore.configuration.PreferenceStore.getInstance()?.getItem(AdhanEditor.getAlertStatusKey(adhanPrayer)) == true && prayerTime != null) {
            val altCalendar = Calendar.getInstance()
            altCalendar.time = prayerTime
            setExactAlarm(alarm, altCalendar, context)
        }
    }


    companion object{

        /**
         * Only the next prayer is armed per call, so later prayers get no alarm until this runs
         * again.
         */
        fun scheduleUpcomingAlarms(context: Context) {
            val alarms = AdhanTimesScheduler()
            val hijriDate = HijriDate(context)
            val prayerTimes = PrayerTimesManager(context)

            if(!UserLocation.loadSaved().hasCity()) return

            // Ramadan is the ninth Hijri month
            if (hijriDate.getMonth() == 9 && hijriDate.getDay() < 30) {
                // The day check leaves day 30 of month 9 without a warning.
                alarms.scheduleFajrWarningAlarm(context, prayerTimes)
            }

            val adhanPrayer = prayerTimes.nextPrayer
            alarms.schedulePrayerAlarm(context, adhanPrayer)
        }

    }

    /**
     * Arms a test alarm five seconds ahead, still subject to a saved city and the prayer's alert
     * preference.
     */
    fun scheduleAdhanAlarm(context: Context, adhanPrayer: PrayerName){
        val alarms = AdhanTimesScheduler()
        if(!UserLocation.loadSaved().hasCity()) return;
        alarms.schedulePrayerAlarm(context, adhanPrayer, true)
    }
}
