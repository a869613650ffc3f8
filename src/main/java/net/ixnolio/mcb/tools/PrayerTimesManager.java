/*
 * Turns the clock strings returned by PrayTimer.makePray into the adjusted prayer times the app
 * shows, and works out which period of the day the current time falls in. A constructor reads
 * coordinates, time-zone offset and the angle-based flag from default shared preferences and fills
 * times once. The Fajr, Dhuhr and Maghrib getters then read one entry by index, strip am/pm, and
 * shift it through CutSallahTime by fixed minutes, the user's per-prayer edit and an optional
 * summer hour. getMidnight and getNextPray are built on those getters. timeMod, fixed at
 * construction, decides whether strings are parsed as 24-hour or 12-hour clocks throughout.
 */
package net.ixnolio.mcb.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.Time;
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

@SuppressLint("SimpleDateFormat")
public class PrayerTimesManager
{
	/**
	 * True for 24-hour strings; picks HH:mm or hh:mm in CutSallahTime and the 24.00 or 12.00 base
	 * in getMidnight.
	 */
	boolean timeMod;
	SimpleDateFormat simpDate; 
	/**
	 * Offset in hours passed to makePray.
	 */
	double TimeZoneUCT;
	PrayTimer PrayerObject;
	/**
	 * Read by index: 0 by getFajir, 1 by getShoroq, 2 by getDoher, 4 by getGhrop and 5 by
	 * getMagrib.
	 */
	ArrayList<String> times;
	String[] CurrentTime;
	private SharedPreferences prefs;
	/**
	 * is24 both sets timeMod and selects the makePray overload that takes the extra 1 argument. A
	 * time_zone_off value that is empty or "0" falls back to PrayTimer.deviceZone(). Any other
	 * value is parsed as a double, and that parse sits outside the try, so a non-numeric value
	 * throws out of the constructor.
	 */
	public PrayerTimesManager(Context context, boolean is24)
	{
		timeMod = is24;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String angleFlag = "f";
		if(prefs.getBoolean("anglebased", false))
			angleFlag = "t";
		simpDate = new SimpleDateFormat("kk", Locale.ENGLISH);
		if(!prefs.getString("time_zone_off", "").equals("") && !prefs.getString("time_zone_off", "").equals("0"))
			TimeZoneUCT = Double.parseDouble(prefs.getString("time_zone_off", "3"));
		else TimeZoneUCT = PrayTimer.deviceZone();
		PrayerObject = new PrayTimer();
		try
		{
			// Latitude and longitude default to 32 and 44 when the preferences are absent; a value
			// that fails to parse jumps to the catch.
			if(is24)
				times = PrayTimer.makePray(Double.parseDouble(Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_lati", "32"))),Double.parseDouble(Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_long", "44"))), TimeZoneUCT, 1, angleFlag);
			else
				times = PrayTimer.makePray(Double.parseDouble(Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_lati", "32"))),Double.parseDouble(Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_long", "44"))), TimeZoneUCT, angleFlag);
		}
		catch(NumberFormatException e)
		{
			// Shows a short toast, then falls back to coordinates 0,0 through the overload with
			// the extra 1 argument, whatever is24 was.
			Toast.makeText(context," حقيبة المؤمن : "+ "يجب ضبط اوقات الصلاة", Toast.LENGTH_SHORT).show();
			times = PrayTimer.makePray(0,0,TimeZoneUCT, 1, angleFlag);
		}
	}
	/**
	 * Always runs in 12-hour mode, and the zone offset comes from the Timezone string via
	 * Double.parseDouble, so "3.5" or "-5" work and a non-numeric string throws.
	 */
	public PrayerTimesManager(Context context, String Timezone)
	{
		timeMod = false;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String angleFlag = "f";
		if(prefs.getBoolean("anglebased", false))
			angleFlag = "t";
		simpDate = new SimpleDateFormat("kk", Locale.ENGLISH);
		getCurrentTimezoneOffset().replace(".", ".").trim();
		TimeZoneUCT = Double.parseDouble(Timezone);
		new PrayTimer();
		try
		{
			times = PrayTimer.makePray(Double.parseDouble(Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_lati", "32"))),Double.parseDouble(Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_long", "44"))), TimeZoneUCT, angleFlag);
		}
		catch(NumberFormatException e)
		{
			// Shows a short toast, then falls back to 0,0 with the extra-1 overload while timeMod
			// stays false.
			Toast.makeText(context," (معلومات الموقع الجغرافي خطأ) #120"+" حقيبة المؤمن", Toast.LENGTH_SHORT).show();
			times = PrayTimer.makePray(0,0,  TimeZoneUCT, 1, angleFlag);
		}
	}
	public String getFajir()
	{
		String FajirTime = times.get(0).replace("am", "").replace("pm", "");
		// The seconds are dropped after each shift, so 4:30 minus 8m20s gives 4:21, then minus 8m
		// gives 4:13: 17 minutes in all.
		FajirTime = CutSallahTime(FajirTime, -500000);
		FajirTime = CutSallahTime(FajirTime, -480000);
		// The summer hour is added before the user's edited_time_1 minutes. A negative edit takes
		// the minus branch of CutSallahTime.
		if(prefs.getBoolean("sumertime", false))
			FajirTime = CutSallahTime(FajirTime, 3600000);
		return Functions.arabicNumbersToEnglishNumbers(Functions.arabicNumbersToEnglishNumbers(CutSallahTime(FajirTime, prefs.getInt("edited_time_1", 0)*60*1000)));
	}
	public String getMidnight()
	{
		// Option "1" takes the midpoint from sunset to Fajr; any other value uses sunset to
		// sunrise. Clock strings are read as decimal numbers h.mm and averaged. The 12.00 matches
		// the 12-hour values, with am/pm stripped, and 24.00 the 24-hour ones. A minute part of
		// 60 or more carries into the hour.
		if(prefs.getString("midnight_option", "1").equals("1"))
		{
			double LastValue;
			// Worked example in 12-hour mode: sunset 6.35 and Fajr 5.55 give (12-6.35+5.55)/2 =
			// 5.60, plus 6.35 = 11.95.
			float FirstVal = ((((timeMod ? 24.00F : 12.00F)-Float.parseFloat(getGhrop().replace(":", ".")))+Float.parseFloat(getFajir().replace(":", ".")))/2);
			FirstVal = FirstVal + Float.parseFloat(getGhrop().replace(":", "."));
			// Rounding to two decimals absorbs float noise, so 11.949999 still yields minute 95.
			LastValue = Math.round(FirstVal * 100);
			LastValue = LastValue / 100;
			// %.2f under Locale.ENGLISH keeps a '.' separator, so after the replace the split
			// always yields hours and minutes.
			String[] Values = String.format(Locale.ENGLISH, "%.2f", LastValue).replace(".", ":").split(":");
			int Hours = Integer.parseInt(Values[0]);
			int Mins = Integer.parseInt(Values[1]);
			// Carry: 11.95 becomes minute 35 of hour 12, returned as "12:35".
			if(Mins >= 60)
			{
				Mins = Mins-60;
				Hours += 1;
			}
			if(Mins >= 10) 
				return Hours + ":" + Mins;
			else return Hours + ":0" + Mins;
		}
		else
		{
			double LastValue;
			// The same arithmetic, with sunrise in place of Fajr.
			float FirstVal = ((((timeMod ? 24.00F : 12.00F)-Float.parseFloat(getGhrop().replace(":", ".")))+Float.parseFloat(getShoroq().replace(":", ".")))/2);
			FirstVal = FirstVal + Float.parseFloat(getGhrop().replace(":", "."));
			LastValue = Math.round(FirstVal * 100);
			LastValue = LastValue / 100;
			String[] Values = String.format(Locale.ENGLISH, "%.2f", LastValue).replace(".", ":").split(":");
			int Hours = Integer.parseInt(Values[0]);
			int Mins = Integer.parseInt(Values[1]);
			if(Mins >= 60)
			{
				Mins = Mins-60;
				Hours += 1;
			}
			if(Mins >= 10) 
				return Hours + ":" + Mins;
			else return Hours + ":0" + Mins;
		}
	}
	public String getShoroq()
	{
		return Functions.arabicNumbersToEnglishNumbers(times.get(1).replace("pm", "").replace("am", ""));
	}
	public String getDoher()
	{
		// Order: the user's edited_time_2 minutes, then one extra minute, then the optional summer
		// hour.
		String ret = Functions.arabicNumbersToEnglishNumbers(CutSallahTime(times.get(2).replace("pm", "").replace("am", ""), prefs.getInt("edited_time_2", 0)*60*1000));
		ret = CutSallahTime(ret, 60000);
		if(prefs.getBoolean("sumertime", false))
			ret = CutSallahTime(ret, 3600000);
		return Functions.arabicNumbersToEnglishNumbers(ret);
	}
	public String getGhrop()
	{
		return  Functions.arabicNumbersToEnglishNumbers(times.get(4).replace("pm", "").replace("am", ""));
	}
	public String getMagrib()
	{
		// Adds 15 minutes (900000 ms), then edited_time_3, one more minute and the optional hour,
		// so 6:10 becomes 6:26 with no edits.
		String ret = CutSallahTime(times.get(5).replace("pm", "").replace("am", ""), 900000);
		ret = Functions.arabicNumbersToEnglishNumbers(CutSallahTime(ret, prefs.getInt("edited_time_3", 0)*60*1000));
		ret = CutSallahTime(ret, 60000);
		if(prefs.getBoolean("sumertime", false))
			ret = CutSallahTime(ret, 3600000);
		return Functions.arabicNumbersToEnglishNumbers(ret);
	}
	public long get24AsInt(String Date1)
	{
		// Only a clock time is parsed, so the result is milliseconds since the epoch for that time
		// on 1 January 1970 in the default zone. A parse failure returns 0.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
		long time=0;
		try 
		{
			Date date = sdf.parse(Date1);
			time = date.getTime();
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		return time;
	}
	/**
	 * @return 1 between Fajr and Dhuhr, 2 between Dhuhr and Maghrib, otherwise 3
	 */
	public int getNextPray()
	{
		Time now = new Time();
        now.setToNow();
        // %k is the 24-hour hour, padded with a space, hence the trim calls below.
        String CurrentTimeString = now.format("%k:%M");
		// Times are packed as hour*100+minute, so 4:13 becomes 413 and the comparisons follow
		// clock order.
		long FajirTime = Integer.parseInt(getHours(getFajir()))*100+Integer.parseInt(getMins(getFajir()));
		long DoherTime = Integer.parseInt(getHours(getDoher()))*100+Integer.parseInt(getMins(getDoher()));
		// The 28 minutes are added to the packed value without a carry, so 6:40 gives 640+28 =
		// 668.
		long MagribTime = Integer.parseInt(getHours(getMagrib()))*100+(Integer.parseInt(getMins(getMagrib()))+28);
		// In 12-hour mode Maghrib is always afternoon, and Dhuhr is afternoon when it reads
		// earlier than Fajr.
		if(!timeMod)
		{
			if(DoherTime < FajirTime)
				DoherTime += 1200;
			MagribTime += 1200;
		}
		long CurrentTime;
		// Period 1 starts only two hours, 200 in packed form, after Fajr.
		FajirTime += 200;
		// Every 0:xx time becomes 2400, which compares later than the others and so falls through
		// to 3.
		if(getHours(CurrentTimeString).trim().equals("0") || getHours(CurrentTimeString).trim().equals("00"))
		{
			CurrentTime = 2400;
		}
		else CurrentTime = Integer.parseInt(getHours(CurrentTimeString).trim())*100+Integer.parseInt(getMins(CurrentTimeString));
		if(CurrentTime > FajirTime && CurrentTime <= DoherTime) return 1;
		else if(CurrentTime > DoherTime && CurrentTime <= MagribTime) return 2;
		return 3;
	}
	public String getHours(String Time)
	{
		return Time.split(":")[0];
	}
	public String getMins(String Time)
	{
		return Time.split(":")[1];
	}
	/**
	 * Parses curTime in the format timeMod selects, moves it by Length milliseconds and formats it
	 * back. Seconds are lost, and a parse failure returns "". A leading '-' in the text marks a
	 * negative Length, whose magnitude is subtracted. Results wrap: 23:50 plus 20 minutes gives
	 * "00:10" in 24-hour mode. In 12-hour mode, 12:50 plus 15 minutes gives "01:05".
	 */
	public String CutSallahTime(String curTime, int Length)
	{
		String RETURN = "";
		try 
		{
			SimpleDateFormat sdf;
			if(timeMod)
				sdf = new SimpleDateFormat("HH:mm");
			else sdf = new SimpleDateFormat("hh:mm");
	        Date date = sdf.parse(curTime);
	        Timestamp Timestamp1 = new Timestamp(date.getTime());
	        Date newTime;
	        if(String.valueOf(Length).substring(0, 1).equals("-"))
	        {
	        	int minLength = Integer.parseInt(String.valueOf(Length).substring(1));
	        	newTime = new Date(Timestamp1.getTime() - minLength);
	        }
	        else newTime = new Date(Timestamp1.getTime() + Length);
	        if(timeMod)
	        	sdf = new SimpleDateFormat("HH:mm");
	        else sdf = new SimpleDateFormat("hh:mm");
	        RETURN = sdf.format(newTime);
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		return RETURN;
	}
	/**
	 * @return Timezone offset
	 */
	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	public static String getCurrentTimezoneOffset()
	{
		TimeZone tz = TimeZone.getDefault();
		Calendar cal = GregorianCalendar.getInstance(tz);
		int offsetInMillis = tz.getOffset(cal.getTimeInMillis());
	
		// The offset includes any daylight saving in force now. +5:30 becomes "+05:30" and is
		// returned as "05.30"; -3:00 is returned as "-03.00".
		String offset = String.format("%02d:%02d", Math.abs(offsetInMillis / 3600000),
				Math.abs((offsetInMillis / 60000) % 60));
		offset = (offsetInMillis >= 0 ? "+" : "-") + offset;
	
		return offset.replace("+", "").replaceAll(":", ".");
	}
}
