/*
 * Schedules two repeating wake-up alarms that start MainService and PrayService, and also starts
 * both services at once instead of waiting for the first alarm. Both alarms first fire ten seconds
 * after the broadcast. After that, MainService repeats every 500000 ms and PrayService every 15000
 * ms.
 */
package net.ixnolio.mcb;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import net.ixnolio.mcb.service.MainService;
import net.ixnolio.mcb.service.PrayService;

/**
 * Broadcast receiver that schedules repeating alarms for the app's background
 * services and starts them right away.
 */
public class Receiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
    	 AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    	  Calendar cal = Calendar.getInstance();
        // The first trigger is ten seconds past the current time, and both alarms share it.
        cal.add(Calendar.SECOND, 10);
    	  Intent Atintent = new Intent(context, MainService.class);
    	        PendingIntent pintent = PendingIntent.getService(context, 0,Atintent, PendingIntent.FLAG_IMMUTABLE);
                // Setting an alarm for an equal PendingIntent cancels the earlier one, so repeated
                // broadcasts replace these alarms rather than stacking them.
                alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 500000, pintent);
        // Start the main service.
        Intent Service = new Intent (context, MainService.class );
        context.startService(Service);

        // Schedule and start the prayer service.
        Intent Prayintent = new Intent(context, PrayService.class);
        // Request code 0 is reused, but the two PendingIntents target different service classes,
        // so they stay distinct and each keeps its own alarm.
        PendingIntent mintent = PendingIntent.getService(context,0,Prayintent,PendingIntent.FLAG_IMMUTABLE);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(),15000,mintent);
        Intent PrayService1 = new Intent (context, PrayService.class );
        context.startService(PrayService1);
	}
}
