/*
 * Screen saver that shows a clock, the Hijri and Gregorian dates, the next prayer's name and how
 * long remains until it. onAttachedToWindow builds every view once, then starts two loops on the
 * shared mHandler that re-run every 3.5 seconds. One loop swaps the clock text when the minute
 * string changes; the other recomputes the next prayer and its remaining time. The loops share
 * LastDate and LastPray so that views are animated only on change, and onDetachedFromWindow clears
 * the handler to end both loops.
 */
package net.ixnolio.mcb.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.service.dreams.DreamService;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.ixnolio.mcb.HijriDate;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Functions;
import net.ixnolio.mcb.tools.PrayerTimesManager;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class DaydreamService extends DreamService {

	Context context;
	TextView mTime , mNextPray, mNextPrayStand;
	String LastDate = "";
	int nextPray, LastPray = 0;
	Handler mHandler = new Handler();

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The service itself is the Context used later by the runnables and by viewAnimate.
		context = this;
		HijriDate hijriDat = new HijriDate(this);

		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH);

		String MilDate = cal.get(Calendar.DAY_OF_MONTH) + " "
				+ Functions.getMonthName(month + 1, this) + " "
				+ cal.get(Calendar.YEAR) + " م";

		Typeface mainFont = Typeface
				.createFromAsset(getAssets(), "datefont.ttf");

		// A non-interactive dream ends on user input; fullscreen and a bright screen keep the
		// display readable.
		setInteractive(false);
		setFullscreen(true);
		setScreenBright(true);

		setContentView(R.layout.daydream);

		mTime = findViewById(R.id.daydream_time);
		mTime.setTypeface(mainFont);
		// "hh:mm" is 12-hour time with no AM/PM marker. updateTime uses the same pattern, so its
		// string comparison with LastDate detects only minute changes.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
		String CurrentTime = sdf.format(new Date());
		mTime.setText(CurrentTime);
		// Seeding LastDate stops the first tick from re-animating a time that has not changed.
		LastDate = CurrentTime;
		viewAnimate(mTime);

		TextView mHijri = findViewById(R.id.daydream_hijri);
		mHijri.setTypeface(mainFont);
		mHijri.setText(hijriDat.getString());

		TextView mMiladi = findViewById(R.id.daydream_milad);
		mMiladi.setTypeface(mainFont);
		mMiladi.setText(MilDate);

		mNextPray = findViewById(R.id.daydream_nextpray);
		mNextPray.setTypeface(mainFont);
		mNextPrayStand = findViewById(R.id.daydream_nextpray_stand);
		mNextPrayStand.setTypeface(mainFont);
		PrayerTimesManager ptManager = new PrayerTimesManager(context, true);
		int nextPray = ptManager.getNextPray();
		// Seeding LastPray lets updateNextPray skip re-animating the name until getNextPray
		// returns a different value.
		LastPray = nextPray;
		// Values 1 and 2 pick their own labels; any other value falls through to the sn1 label and
		// the getFajir time below.
		if (nextPray == 1)
			mNextPray.setText(R.string.dilay_sllah_sn2);
		else if (nextPray == 2)
			mNextPray.setText(R.string.daily_sallah_sn4);
		else
			mNextPray.setText(R.string.dilay_sallah_sn1);
		viewAnimate(mNextPray);

		String CurrentSallah = "";
		String currentDef = "";
		if (nextPray == 1) {
			CurrentSallah = ptManager.getHours(ptManager.getDoher());
			currentDef = ptManager.getDoher();
		} else if (nextPray == 2) {
			CurrentSallah = ptManager.getHours(ptManager.getMagrib());
			currentDef = ptManager.getMagrib();
		} else {
			CurrentSallah = ptManager.getHours(ptManager.getFajir());
			currentDef = ptManager.getFajir();
		}

		// Whole-hour gap between the prayer's hour and the current local hour. In the last branch,
		// 2 is added and a negative result wraps by 24; with hour "4" at 22:00 that gives 6 - 22 =
		// -16, then 8.
		long StandHTime = 0;
		if ((nextPray == 1) || (nextPray == 2)) {
			Date mDate = new Date();
			StandHTime = Integer.parseInt(CurrentSallah) - mDate.getHours();
		} else {
			Date mDate = new Date();
			StandHTime = (Integer.parseInt(CurrentSallah) + 2)
					- mDate.getHours();
			if (StandHTime < 0)
				StandHTime = StandHTime + 24;
		}

		SimpleDateFormat simpDate = new SimpleDateFormat("HH:mm");
		Date cDate = new Date();
		// The fixed date only anchors both HH:mm times to the same day, so subtracting the parsed
		// instants yields their gap within that day.
		String nextTime = getDeff("29/06/2014", Functions
				.arabicNumbersToEnglishNumbers(simpDate.format(cDate)),
				currentDef);

		if ((nextPray == 1) || (nextPray == 2)) {
			mNextPrayStand.setText(getString(R.string.pray_time_widget_s) + " "
					+ nextTime);
		} else {
			// A gap of 1 or 2 hours uses its own string and 0 uses pray_time_widget_v. Any other
			// count is spliced between the s and m strings.
			if (StandHTime != 0) {
				if (StandHTime == 1) {
					mNextPrayStand.setText(getString(R.string.pray_time_widget_1h));
				} else if (StandHTime == 2) {
					mNextPrayStand.setText(getString(R.string.pray_time_widget_2h));
				} else {
					mNextPrayStand.setText(getString(R.string.pray_time_widget_s) + " "
							+ StandHTime + " " + getString(R.string.pray_time_widget_m));
				}
			} else {
				mNextPrayStand.setText(R.string.pray_time_widget_v);
			}
		}
		viewAnimate(mNextPrayStand);
		// Both loops post to mHandler, which lets a single removeCallbacksAndMessages call stop
		// them together.
		updateNextPray();

		updateTime();
	}

	@SuppressLint("SimpleDateFormat")
	private String getDeff(String date, String time1, String time2) {

		String newdate = date;

		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = format.parse(newdate + " " + time1);
			d2 = format.parse(newdate + " " + time2);
		} catch (ParseException e) {
			e.printStackTrace();
			Log.e("ASD", e.getMessage());
			return "";
		}
		
		long diff = 0;
		
		if ((nextPray == 1) || (nextPray == 2)) {
			diff = d2.getTime() - d1.getTime();
		} else {
			diff = d2.getTime() - d1.getTime();
			if (diff < 0)
				diff += 24;
		}

		// 3.6E06 is milliseconds per hour; MDiff is the fractional hour scaled to minutes.
		double HDiff = diff / 3.6E06;
		double MDiff = (HDiff - (int) HDiff) * 60;

		if (LastPray == 1) {
			MDiff = MDiff + 1;
		} else if (LastPray == 2) {
			MDiff = MDiff + 28;
		}

		// The offsets added above can push minutes past 59, so 60 minutes are carried into the
		// hour count.
		if (MDiff >= 60) {
			MDiff = MDiff - 60;
			HDiff = HDiff + 1;
		}

		int TotalH = (int) HDiff;

		// A zero hour count yields minutes only, and a zero minute count yields hours only;
		// otherwise both are joined.
		if (TotalH == 0)
			return ((int) MDiff) + " دقيقه";
		if ((int) MDiff == 0)
			return ((int) HDiff) + " ساعات";
		if (((int) MDiff == 0) && (TotalH == 0))
			return "";
		else
			return ((int) HDiff) + " ساعات, " + ((int) MDiff) + " دقيقه";
	}

	@SuppressLint("SimpleDateFormat")
	private void updateTime() {
		// The Handler binds to the calling thread's looper (here the main thread), so the views
		// can be touched from run. Each run reposts itself until the window is detached.
		final Handler handler = mHandler;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation fadeAnimte = AnimationUtils.loadAnimation(context,
						R.anim.time_changer);
				SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
				String CurrentTime = sdf.format(new Date());
				if (!LastDate.equals(CurrentTime)) {
					LastDate = CurrentTime;
					// Hiding the view, starting the fade animation and then showing it again makes
					// the new text appear through the time_changer animation.
					mTime.setVisibility(View.INVISIBLE);
					mTime.startAnimation(fadeAnimte);
					mTime.setText(CurrentTime);
					mTime.setVisibility(View.VISIBLE);
				}
				updateTime();
			}
		}, 3500);
	}

	private void updateNextPray() {
		final Handler handler = mHandler;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PrayerTimesManager ptManager = new PrayerTimesManager(context,
						true);
				int nextPray = ptManager.getNextPray();
				// Only a change of prayer updates and animates the name. The remaining-time text
				// below is recomputed on every tick without animation.
				if (LastPray != nextPray) {
					LastPray = nextPray;
					if (nextPray == 1)
						mNextPray.setText(R.string.dilay_sllah_sn2);
					else if (nextPray == 2)
						mNextPray.setText(R.string.daily_sallah_sn4);
					else
						mNextPray.setText(R.string.dilay_sallah_sn1);
					viewAnimate(mNextPray);
				}

				String CurrentSallah = "";
				String currentDef = "";
				if (nextPray == 1) {
					CurrentSallah = ptManager.getHours(ptManager.getDoher());
					currentDef = ptManager.getDoher();
				} else if (nextPray == 2) {
					CurrentSallah = ptManager.getHours(ptManager.getMagrib());
					currentDef = ptManager.getMagrib();
				} else {
					CurrentSallah = ptManager.getHours(ptManager.getFajir());
					currentDef = ptManager.getFajir();
				}

				long StandHTime = 0;
				if ((nextPray == 1) || (nextPray == 2)) {
					Date mDate = new Date();
					StandHTime = Integer.parseInt(CurrentSallah)
							- mDate.getHours();
				} else {
					Date mDate = new Date();
					StandHTime = (Integer.parseInt(CurrentSallah) + 2)
							- mDate.getHours();
					if (StandHTime < 0)
						StandHTime = StandHTime + 24;
				}

				SimpleDateFormat simpDate = new SimpleDateFormat("HH:mm");
				Date cDate = new Date();
				String nextTime = getDeff("29/06/2014", Functions
						.arabicNumbersToEnglishNumbers(simpDate.format(cDate)),
						currentDef);

				if ((nextPray == 1) || (nextPray == 2)) {
					mNextPrayStand.setText(getString(R.string.pray_time_widget_s)
							+ " " + nextTime);
				} else {
					if (StandHTime != 0) {
						if (StandHTime == 1) {
							mNextPrayStand.setText(getString(R.string.pray_time_widget_1h));
						} else if (StandHTime == 2) {
							mNextPrayStand.setText(getString(R.string.pray_time_widget_2h));
						} else {
							mNextPrayStand.setText(getString(R.string.pray_time_widget_s) + " "
									+ StandHTime + " " + getString(R.string.pray_time_widget_m));
						}
					} else {
						mNextPrayStand.setText(R.string.pray_time_widget_v);
					}
				}

				updateNextPray();
			}
		}, 3500);
	}

	/**
	 * Loads a fresh time_changer animation on each call, so any TextView can be faded in
	 * independently.
	 */
	private void viewAnimate(TextView v) {

		Animation fadeAnimte = AnimationUtils.loadAnimation(context,
				R.anim.time_changer);

		v.setVisibility(View.INVISIBLE);
		v.startAnimation(fadeAnimte);
		v.setVisibility(View.VISIBLE);

	}

	@Override
	public void onDreamingStarted() {

		super.onDreamingStarted();
	}

	@Override
	public void onDreamingStopped() {

		super.onDreamingStopped();
	}

	@Override
	public void onDetachedFromWindow() {

		// Clears every pending runnable on mHandler. Both loops repost only from inside their own
		// run, so nothing is rescheduled afterwards.
		mHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
}
