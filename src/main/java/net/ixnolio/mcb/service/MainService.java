/*
 * A started Android service that runs a date check one second after each start and then every two
 * and a half hours. Each check reads today's Hijri day and month and the weekday, looks up the
 * day's event and daily supplication in the database, and posts notifications for the event, the
 * daily prayer, weekday supplications and Ramadan actions. In one mode it opens a dialog activity
 * for the daily prayer instead. Shared preferences carry state between runs: switches, notify
 * hours, a running flag, and per-category "last notified" date strings that stop a category firing
 * twice on the same date string. onCreate must come first, because it opens the data source and
 * preferences that each check uses.
 */
package net.ixnolio.mcb.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import net.ixnolio.mcb.AudioDoaaViwer;
import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.DialogSys;
import net.ixnolio.mcb.DoaaViwer;
import net.ixnolio.mcb.EventsActivity;
import net.ixnolio.mcb.HijriDate;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.HijriCalendar;
import net.ixnolio.mcb.tools.PrayerTimesManager;

@SuppressLint("DefaultLocale") public class MainService extends Service {

	// notify types :
	//  1 = event		2 = daily doaa
	//  3 = kumail doaa	4 = tawassul doaa
	//  5 = nudba doaa	6 = ramadan action

	SharedPreferences prefs;
	/**
	 * One editor, reused for every write; each commit writes synchronously before the next step
	 * runs.
	 */
	SharedPreferences.Editor prefEditor;
	private Context context;
	private CommentsDataSource datasource;
	private Date cDate;
	Timer timer = new Timer();
	/**
	 * Set on every check from HijriDate; the value 9 enables the Ramadan branch.
	 */
	int CurHijriMonth;
	/**
	 * Uses the numbering Saturday=1 through Friday=7, so Sunday=2 and Tuesday=4.
	 */
	int curDay;

	@Override public void onCreate() 
	{
		super.onCreate();
		this.context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefEditor = prefs.edit();
		datasource = new CommentsDataSource(context);
		datasource.open();
		// Recorded so that other parts of the app can read whether the service is alive; onDestroy
		// resets it to false.
		prefEditor.putBoolean("main_service_running",true);
		prefEditor.commit();
	 }
	
	@Override public void onDestroy() 
	{
		super.onDestroy();
		// Drops the pending check so that no run happens after the service is gone.
		handler.removeCallbacks(sendUpdatesToUI);
		prefEditor.putBoolean("main_service_running",false);
		prefEditor.commit();
	 }

	@Override public void onStart(Intent intent, int startId) 
	{
		super.onStart(intent, startId);
		cDate = new Date();
		// getDay() gives 0 for Sunday to 6 for Saturday, so adding 2 and folding 8 to 1 numbers
		// the week Saturday=1 through Friday=7 (Thursday=6, Friday=7). Each run of the repeating
		// runnable recomputes it.
		curDay = getRealDay(cDate.getDay()+2);
			// Removing before posting keeps repeated start commands from stacking several parallel
			// chains of the runnable.
			handler.removeCallbacks(sendUpdatesToUI);
			handler.postDelayed(sendUpdatesToUI, 1000); 
	}
	
	/**
	 * Created during construction, so it is bound to the main thread; every check therefore runs
	 * on the main thread.
	 */
	private final Handler handler = new Handler();
	boolean isTimeForNotify = false;
	
	/**
	 * Returning null makes the service start-only; clients cannot bind to it.
	 */
	@Override public IBinder onBind(Intent intent) { return null; }
	
	private Runnable sendUpdatesToUI = new Runnable() 
	{
		public void run() { 
			mainFunc(); 
			// 9,000,000 ms is 9,000 s, or 2.5 h. The next run is posted after mainFunc returns, so
			// the interval counts from the end of each check.
			handler.postDelayed(this, 9000000); //2h30m.00s
		}
	 };
	
	/**
	 * The id is offset by 175, so types 1–6 map to notification slots 176–181. A repeat of the
	 * same type replaces its earlier notification. Casting the current millis to int gives each
	 * PendingIntent its own request code, so FLAG_UPDATE_CURRENT does not overwrite the extras of
	 * another notification. Literal backslash-n pairs in the stored text become real line breaks.
	 */
	private void makeNotify(String Message,String Value,Class<?> Actname,String IntType,int id) {
		 id = id + 175;
		 int requestID = (int) System.currentTimeMillis();
		 
		 NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
		 nb.setContentTitle(context.getString(R.string.app_name));
		 nb.setContentText(Message.replace("\\n","\n"));
		 nb.setSmallIcon(R.drawable.ic_launcher);
	     nb.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		 NotificationManager nm;
		 nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 Intent notificationIntent1 = new Intent(context, Actname);
		 notificationIntent1.putExtra("doaa_title",Value);
		 notificationIntent1.putExtra("int_type",IntType);
		 notificationIntent1.putExtra("CORE_NOTIFY_ID",id);
		 // With these flags, a running instance of the target activity is brought to the top and
		 // reused rather than stacked.
		 notificationIntent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	     PendingIntent contentIntent1 = PendingIntent.getActivity(context,requestID, notificationIntent1,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	     nb.setContentIntent(contentIntent1);
		 
		 Notification notification = nb.getNotification();
		 nm.notify(id, notification);
	}
	
	@SuppressLint("SimpleDateFormat")
	private void mainFunc()
	{
		 //------------ check time  -----------//
		 int NotifyTime = Integer.parseInt(prefs.getString("notifyTime", "12"));

		 PrayerTimesManager pManager = new PrayerTimesManager(this,true);
		 Date date = new Date();
		 date.setHours(date.getHours()+0);
		 curDay = getRealDay(date.getDay()+2);
		 // "kk" gives hours 1–24, so the midnight hour prints as 24. For example, at 00:30 it
		 // yields 24, which passes >= NotifyTime; the != 24 checks below exclude that hour. The
		 // "a" format gives the AM/PM marker.
		 SimpleDateFormat simpDate = new SimpleDateFormat("kk", Locale.ENGLISH);
		 SimpleDateFormat logo = new SimpleDateFormat("a", Locale.ENGLISH);

		HijriDate hijriDat = new HijriDate(this);
		// Index 3 holds the event text; an empty string means there is no event today.
		String[] DilyEvents = datasource.getEventByDAM(hijriDat.getDay(), hijriDat.getMonth());
		CurHijriMonth = hijriDat.getMonth();

		//------------------------ Dialy Events ------------------------//
			if(!"".equals(DilyEvents[3]))
			{
				if(!prefs.getString("notify_last_event_date", "null").equals(giveDate()) && 
						prefs.getBoolean("events_act", true) && 
						(Integer.parseInt(arabicNumbersToEnglishNumbers(simpDate.format(date))) >= NotifyTime) &&
						(Integer.parseInt(arabicNumbersToEnglishNumbers(simpDate.format(date))) != 24)) {
					// The Hijri day number is passed as the title extra for EventsActivity.
					makeNotify(DilyEvents[3],hijriDat.getDay()+"",EventsActivity.class,"null",1);
					prefEditor.putString("notify_last_event_date",giveDate());
					prefEditor.commit();
				}
			}
		//------------------------ Dialy prayers  ----------------------------------//
			String[] DilyPrayers = datasource.getdDoaaById(curDay);
				if(!prefs.getString("notify_last_dprayer_date", "null").equals(giveDate()) && 
						prefs.getBoolean("dily_prayers_act", true) && 
						(Integer.parseInt(arabicNumbersToEnglishNumbers(simpDate.format(date))) >= NotifyTime )&&
						(Integer.parseInt(arabicNumbersToEnglishNumbers(simpDate.format(date))) != 24)) {
						// Mode "2" shows a dialog activity instead of a notification; either way,
						// today is recorded.
						if(prefs.getString("notifyMode", "1").equals("2"))
							makeDialog(DilyPrayers[1], DilyPrayers[2], "");
						else
							makeNotify(DilyPrayers[1],DilyPrayers[1]+"#",DoaaViwer.class,"days_prayers",2);
						prefEditor.putString("notify_last_dprayer_date",giveDate());
						prefEditor.commit();
				}
				
		//------------------------ KUMAIL DOAA  ----------------------------------//
				if(curDay == 6)
				if(!prefs.getString("notify_doaa_act_date", "null").equals(giveDate()) && 
						prefs.getBoolean("doaa_act", true) && 
						(Integer.parseInt(arabicNumbersToEnglishNumbers(simpDate.format(date))) >= Integer.parseInt(pManager.getHours(pManager.getMagrib()))+1 &&
						(arabicNumbersToEnglishNumbers(logo.format(date)).toLowerCase().equals("pm")))
						 ) {
									// Thursday (6) only, once the 1–24 hour reaches one past the
									// hour parsed from the Maghrib time and the marker is PM. The
									// date is stored before notifying. Kumail, Tawassul and Nudba
									// share one date key, so at most one of them fires per date
									// string.
									prefEditor.putString("notify_doaa_act_date",giveDate());
									prefEditor.commit();
									makeNotify("دُعَاء كُميل بن زياد","دُعَاء كُميل بن زياد",AudioDoaaViwer.class,"doaa",3);
								}
		//------------------------ TAWASSUL DOAA  ----------------------------------//
				if(curDay == 4)
				if(!prefs.getString("notify_doaa_act_date", "null").equals(giveDate()) && 
						prefs.getBoolean("doaa_act", true) && 
						(Integer.parseInt(arabicNumbersToEnglishNumbers(simpDate.format(date))) >=  Integer.parseInt(pManager.getHours(pManager.getMagrib()))+1 &&
						(arabicNumbersToEnglishNumbers(logo.format(date)).toLowerCase().equals("pm")))
						 ) {
						// Same rule as Kumail, but for Tuesday (curDay 4).
						prefEditor.putString("notify_doaa_act_date",giveDate());
						prefEditor.commit();
						makeNotify("دُعاءُ التوسل","دُعاءُ التوسل",AudioDoaaViwer.class,"doaa",4);
								}
		//------------------------------ NUDBA ----------------------------------//
				if(curDay == 7)
					if(!prefs.getString("notify_doaa_act_date", "null").equals(giveDate()) && 
					prefs.getBoolean("doaa_act", true)) {
					// Friday (7) has its own hour preference, default 7, and no Maghrib or PM
					// condition.
					int NotifyTime2 = Integer.parseInt(prefs.getString("notifyTimeAlnudba", "7"));
						if((Integer.parseInt(arabicNumbersToEnglishNumbers(simpDate.format(date))) >= NotifyTime2 )&&
								(Integer.parseInt(arabicNumbersToEnglishNumbers(simpDate.format(date))) != 24)) {
									prefEditor.putString("notify_doaa_act_date",giveDate());
									prefEditor.commit();
									makeNotify("يستحب قراءة دعاء الندبة في هذا اليوم المبارك","دُعاءُ الندبة",AudioDoaaViwer.class,"doaa",5);
						}
				}
		//------------------------ RAMADAN AMAL ----------------------------------//
		if(CurHijriMonth == 9)
		if(!prefs.getString("notify_last_ramadan_date", "null").equals(giveDate()) && 
				prefs.getBoolean("ramadan_notify", true) && 
				(Integer.parseInt(arabicNumbersToEnglishNumbers(simpDate.format(date))) >= NotifyTime )&&
				(Integer.parseInt(arabicNumbersToEnglishNumbers(simpDate.format(date))) != 24)) {
			// Runs in Hijri month 9; the title extra is the Hijri day followed by ":".
			makeNotify("أعمال اليوم",hijriDat.getDay()+":",DoaaViwer.class,"ramadanPrayer",6);
				prefEditor.putString("notify_last_ramadan_date",giveDate());
				prefEditor.commit();
		}
	 }

    private void makeDialog(String Title,String Message,String Value)
    {
    	Intent mIntent = new Intent(context, DialogSys.class);
		// NEW_TASK is required when starting an activity from a service context.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mIntent.putExtra("TITLE", Title);
		mIntent.putExtra("TEXT", Message);
		context.startActivity(mIntent); 
    }

	@SuppressLint("SimpleDateFormat")
	public String giveDate() {
		// The result is only compared for equality with stored strings. It uses the default
		// locale, so a locale change produces a new string and lets a category fire again that
		// day.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy");
		return sdf.format(cal.getTime());
	}


	private int getRealDay(int d)
	{
		switch (d) {
		// Only 8 (Saturday, 6+2) wraps to 1; values 2–7 pass through unchanged.
		case 8: d = 1; break;
		}
		return d;
	}
	
	public String getHijriDate(int d,int m)
	{
		String rt = "";
		// Walks Gregorian days 1–30 of each month in a fixed year and keeps the last day whose
		// Hijri day and month match. It returns "" if no day matches.
		for (int i = 1; i != 13; i++)
		{
			for (int q = 1; q != 31; q++)
			{
				HijriCalendar hijriCalendar = new HijriCalendar(2013, i, q);
				if(hijriCalendar.getHijriMonth() == m && hijriCalendar.getHijriDay() == d)
				rt = q+" / "+i+""+1;
	      	}
		}
		return rt;
	}
	
	public String arabicNumbersToEnglishNumbers(String number) {
		// Maps Eastern Arabic digits to ASCII and the Arabic AM/PM letters to "am"/"pm", so that
		// parseInt and the "pm" check work on localized formatter output.
		return number.replace("٠", "0").replace("١", "1").replace("٢", "2")
				.replace("٣", "3").replace("٤", "4").replace("٥", "5")
				.replace("٦", "6").replace("٧", "7").replace("٨", "8")
				.replace("٩", "9").replace("م", "pm").replace("ص", "am");
	}
}
