/*
 * Computes the seven daily times (Fajr, sunrise, Dhuhr, Asr, sunset, Maghrib, Isha) for a position
 * and day from approximate solar coordinates and returns them as Dates. A calculate call stores
 * longitude, latitude, the calendar and the default zone's hour offset, turns the day into a
 * Julian date shifted by longitude, then runs computeTimes on fixed hour guesses. The raw hours
 * then pass through adjustTimes (zone, Dhuhr minutes, minute-based Maghrib and Isha, high-latitude
 * limits), tuneTimes (per-slot minute offsets) and adjustTimesFormat. Method, Asr, high-latitude
 * and offset settings must be in place before calculate, since times are only computed there.
 */
package net.ixnolio.mcb.tools;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class PrayTime {

	/**
	 * Key into methodParams for the active parameter array; the angle and minute setters switch it
	 * to CUSTOM.
	 */
	private int calcMethod;
	/**
	 * 0 or 1; computeAsr receives 1 + this value as the shadow step.
	 */
	private int asrJuristic ;
	private int dhuhrMinutes ;
	private double lat;
	private double lng ;
	private double timeZone ;
	/**
	 * JAFARI has the same value as SHAFII, and KARACHI the same as HANAFI; they go into different
	 * fields, so they do not clash.
	 */
	final static int JAFARI = 0 ;
	public final static int SHAFII=0;
	public final static int HANAFI=1;
	public final static int KARACHI=1;
	public final static int ISNA=2 ;		
	public final static int MWL=3;		
	public final static int MAKKAH=4;		
	public final static int EGYPT=5;
	public final static int TEHRAN=6;
	public final static int CUSTOM=7;
	/**
	 * Night-portion rule for adjustHighLatTimes: NONE 0, MID_NIGHT 1, ONE_SEVENTH 2, ANGLE_BASED
	 * 3.
	 */
	private int adjustHighLats = 0;
	/**
	 * Minute offsets in the order of the computed times, added by tuneTimes.
	 */
	private int[] offsets ;
	/**
	 * Julian date of the day minus longitude/360; the calculation methods add a day fraction to
	 * it.
	 */
	private double JDate ;
	private final static int ONE_SEVENTH = 2 ;
	private final static int ANGLE_BASED = 3;
	private final static int MID_NIGHT = 1;
	private final static int NONE = 0;
	/**
	 * Result of the last calculate call; null before the first one.
	 */
	private ArrayList<Date> times;
	private Calendar calendar;

	/**
	 * Five values per method: [0] Fajr angle, [1] 0 if [2] is a Maghrib angle or 1 if [2] is
	 * minutes after sunset, and [3] and [4] the same pair for Isha.
	 */
	private HashMap<Integer,double[]> methodParams ;

	/**
	 * Wraps into [0, 360): -30 gives -30 + 360 = 330.
	 */
	private double fixangle(double a){
		a = a - 360 * (Math.floor(a / 360.0));
		a = a < 0 ? a + 360 : a;

		return a ;
	}

	/**
	 * Wraps into [0, 24): 25 gives 1 and -1 gives 23.
	 */
	private double  fixhour(double a){ 
		a = a - 24.0 * (Math.floor(a / 24.0));
		a = a < 0 ? a + 24 : a;
		return a ;
	}

	/**
	 * Convert degree to radian 
	 */
	private double DegreesToRadians(double x)
	{
		return  ((x) * 3.141592653589793 / 180.0) ;
	}

	/**
	 * Convert radian to degree
	 */
	private double radiansToDegrees(double alpha)
	{
		return ((alpha)*180.0/3.141592653589793) ;
	}

	private double dsin(double d)
	{
		return (Math.sin(DegreesToRadians(d))) ;
	}

	private double dcos(double d) 
	{
		return (Math.cos(DegreesToRadians(d))) ;
	}

	private double dtan(double d) 
	{
		return (Math.tan(DegreesToRadians(d))) ;
	}

	private double darcsin(double x) 
	{
		double val = Math.asin(x) ;
		return radiansToDegrees(val) ;
	}

	private double darccos(double x) 
	{
		double val = Math.acos(x) ;
		return radiansToDegrees(val) ;
	}

	private double darctan2(double y, double x)
	{
		double val = Math.atan2(y,x) ;
		return radiansToDegrees(val) ;
	}

	private double darccot(double x) 
	{
		double val = Math.atan2(1.0,x) ;
		return radiansToDegrees(val) ;
	}

	public double getJDate() {
		return JDate;
	}

	public PrayTime setJDate(double jDate) {
		JDate = jDate;
		return this;
	}
	
	// ---------------------- Calculation Functions -----------------------
	/**
	 * Compute declination angle of sun and equation of time
	 */
	private double[] sunPosition (double jd) 
	{
		// Days since the J2000.0 epoch; g is the mean anomaly, q the mean longitude, L the
		// apparent ecliptic longitude and e the obliquity, all in degrees.
		double inc =  jd - 2451545.0;
		double g = fixangle(357.529 + 0.98560028* inc);
		double q = fixangle(280.459 + 0.98564736* inc);
		double L = fixangle(q + (1.915* dsin(g)) + (0.020* dsin(2*g)));
		
		double e = 23.439 - (0.00000036* inc);
		
		double d = darcsin(dsin(e)* dsin(L));
		// Dividing by 15 turns degrees into hours, so both RA and EqT are in hours.
		double RA = darctan2((dcos(e)* dsin(L)),( dcos(L)))/ 15;
		RA = fixhour(RA);
		double EqT = q/15 -RA;
		double sPosition[] = new double[2]; 
		
		sPosition[0] = d; 
		sPosition[1] = EqT;
		return sPosition;
	}

	/**
	 * Compute equation of time
	 */
	private double equationOfTime(double jd) 
	{
		return sunPosition(jd)[1];
	}
	
	
	/**
	 * Compute Midday
	 */
	private double computeMidDay(double t)
	{
		double T = equationOfTime(getJDate() + t);
		// Hour of the meridian transit before the zone correction: an EqT of 0.2 gives 11.8.
		double Z = fixhour(12- T);
		return Z;
	}

	/**
	 * Compute time for a given angle G
	 */
	private double computeTime(double G, double t)
	{
		double D = sunDeclination(getJDate() + t);
		double Z = computeMidDay(t);
		double Beg = -dsin(G)- dsin(D)* dsin(getLat());
		double Mid = dcos(D)* dcos(getLat());
		// Hour angle in hours; when |Beg/Mid| exceeds 1 the sun never reaches angle G, acos gives
		// NaN, and that NaN is later caught by adjustHighLatTimes or floatToTime.
		double V = (darccos(Beg/Mid))/ 15;

		// Angles above 90 mean before noon: Fajr is passed 180 minus its angle and sunrise 180 -
		// 0.833.
		return Z+ (G>90 ? -V : V);
	}

	/**
	 * Compute the time of Asr
	 *   Shafii: step=1, Hanafi: step=2
	 */
	private double computeAsr(double step,double t)
	{
		double D = sunDeclination(getJDate() + t);
		// With latitude 30, declination 10 and step 1, tan 20 is 0.364, so G = -atan2(1, 1.364) =
		// -36.25 degrees; being negative, it lands after noon in computeTime.
		double G = -darccot(step + dtan(Math.abs(getLat()- D)));
		return computeTime(G, t);
	}

	/**
	 * Compute declination angle of sun
	 */
	private double sunDeclination(double jd)
	{
		return sunPosition(jd)[0];
	}

	/**
	 * Compute the difference between two times 
	 */
	private double timeDiff(double time1, double time2)
	{
		return fixhour(time2- time1);
	}
	// compute prayer times from the given day portions
	
	private double[] computeTimes(double[] times)
	{
		double[] t = dayPortion(times);

		// Each time uses its own guessed day fraction, so declination and equation of time are
		// taken near that moment.
		double Fajr 		= computeTime(180 - methodParams.get(getCalcMethod())[0], t[0]); 
		double Sunrise 		= computeTime(180 - 0.833, t[1]);
		double Dhuhr 		= computeMidDay(t[2]);
		double Asr 			= computeAsr( 1+ getAsrJuristic(),t[3]);
		double Sunset 		= computeTime(0.833, t[4]);
		double Maghrib 		= computeTime(methodParams.get(getCalcMethod())[2], t[5]);
		double Isha 		= computeTime(methodParams.get(getCalcMethod())[4], t[6]);

		double CTimes[] = { Fajr, Sunrise,Dhuhr, Asr, Sunset, Maghrib, Isha };
		return CTimes;
	}

	// ---------------------- Compute Prayer Times -----------------------

	private ArrayList<Date> getDatePrayerTimes(int year, int month, int day, double latitude, double longitude, double tZone)
	{
		setLat(latitude); 
		setLng (longitude);
		setTimeZone(tZone); 
		setJDate(julianDate(year, month, day));
		// A longitude of 45 moves the date back 45/360 = 0.125 day.
		double lonDiff = longitude/(15*24.0);
		setJDate(getJDate() - lonDiff);
		return computeDayTimes();	
	}
	private ArrayList<Date> getPrayerTimes(Calendar c, double latitude, double longitude, double tZone)
	{
		int year = c.get(Calendar.YEAR);
		// Calendar months count from 0, julianDate from 1.
		int month= c.get(Calendar.MONTH )+1;
		int day = c.get(Calendar.DAY_OF_MONTH); 
		return getDatePrayerTimes (year, month, day,  latitude,  longitude,  tZone) ;	
	}

	@SuppressLint("UseSparseArrays")
	public PrayTime() {

		
		// Defaults: JAFARI parameters, Shafii Asr, midnight high-latitude rule and zero offsets.
		this.setCalcMethod(JAFARI);
		this.setAsrJuristic(SHAFII);
		this.setDhuhrMinutes(0);
		this.setAdjustHighLats(MID_NIGHT);
		 
		this.setNumIterations();
		offsets= new int[7];
		offsets[0]= 0;
		offsets[1]= 0;
		offsets[2]= 0;
		offsets[3]= 0;
		offsets[4]= 0;
		offsets[5]= 0;
		offsets[6]= 0;
		methodParams = new HashMap<Integer,double[]>();
		

		// Layout follows methodParams; MAKKAH's selector 1 with 90 puts Isha 90 minutes after
		// Maghrib.
		double[] jvalues = { 16, 0, 4, 0, 14 };
		methodParams.put (JAFARI, jvalues);

		double[] kvalues = { 18, 1, 0, 0, 18 };
		methodParams.put (KARACHI, kvalues);

		double[] ivalues = { 15, 1, 0, 0, 15 };
		methodParams.put (ISNA, ivalues);

		double[] mvalues = { 18, 1, 0, 0, 17 };
		methodParams.put (MWL, mvalues);

		double[] kkvalues = { 18.5, 1, 0, 1, 90 };
		methodParams.put (MAKKAH, kkvalues);

		double[] evalues = { 19.5, 1, 0, 0, 17.5 };
		methodParams.put (EGYPT, evalues);

		double[] tvalues = { 17.7, 0, 4.5, 0, 14 };
		methodParams.put (TEHRAN, tvalues);

		double[] cvalues = { 18, 1, 0, 0, 17 };
		methodParams.put (CUSTOM, cvalues);

	}

	private double[] dayPortion(double[] times)
	{
		// Changes the array in place, turning hours into day fractions: 12 becomes 0.5.
		for (int i=0; i<7; i++)
			times[i]= times[i]/24;

		return times;
	}

	public PrayTime tune(int[] newOffsets)
	{
		// Copies newOffsets.length entries, so more than 7 throw and fewer leave the rest
		// unchanged.
		System.arraycopy(newOffsets, 0, offsets, 0, newOffsets.length);
		return this;
	}

	/**
	 * Julian date at 0h UT; 2000-01-01 becomes year 1999, month 13, a 19, B -13, giving 2451544.5.
	 */
	private double julianDate(int year, int month, int day) {
		double detYear=year;
		double detMonth=month;
		double detDay=day;
		double a;
		// January and February count as months 13 and 14 of the previous year.
		if (detMonth <=2) {
			detYear = ( detYear -1 );
			detMonth = detMonth + 12 ;
		}
	        a=Math.floor(detYear/100);
			double B = 2 - a + Math.floor(a/4);
			double JD= detYear + 4716 ;
			JD= Math.floor(JD * 365.25);
			JD = JD + Math.floor(30.6001 * (detMonth+1) ) ;
			JD = JD + detDay ;
			JD = JD + B -1524.5 ;
			return JD ;
	}
	

	// ---------------------- Misc Functions -----------------------
	private void setCustomParams (double[] params)
	{
		// A -1 entry takes the active method's value; once one is met, params itself becomes the
		// CUSTOM array, so CUSTOM ends as params with each -1 filled in, keeping the other
		// settings of the current method.
		double[] current = methodParams.get(getCalcMethod()).clone();
		for (int i=0; i<5; i++)
		{
			if (params[i] == -1 ) {
				params[i] = current[i];
				methodParams.put(CUSTOM, params);
			}
			else
				methodParams.get(CUSTOM)[i] = params[i];
		}
		setCalcMethod(CUSTOM);
	}
	public void setFajrAngle(double angle)
	{
		double[] params = { angle, -1, -1, -1, -1 };
		setCustomParams(params);
	}

	public void setMaghribAngle(double angle)
	{
		// Selector 0 makes the value an angle.
		double[] params = { -1, 0, angle, -1, -1 };
		setCustomParams(params);
	}

	public void setIshaAngle(double angle)
	{
		double[] params = { -1, -1, -1, 0, angle };
		setCustomParams(params);
	}

	public void setMaghribMinutes(double minutes)
	{
		// Selector 1 makes the value minutes after sunset.
		double[] params = { -1, 1, minutes, -1, -1 };
		setCustomParams(params);
	}

	public void setIshaMinutes(double minutes)
	{
		double[] params = { -1, -1, -1, 1, minutes };
		setCustomParams(params);
	}

	// return prayer times for a given date
	private ArrayList<Date> computeDayTimes() {    	
		// Starting guesses in hours for the seven slots.
		double[] times = { 5, 6, 12, 13, 18, 18, 18 }; //default times

		// numIterations is 1, so this refines the guesses once.
		for (int i = 1; i <= getNumIterations(); i++) {
			times= computeTimes(times);
		}

		times= adjustTimes(times);
		times= tuneTimes(times);
		return adjustTimesFormat(times);
	}

	private double[] adjustTimes(double[] times)
	{
		// Moves hours from longitude 0 to local clock time: zone 3 at longitude 45 adds 3 - 3 = 0.
		for (int i=0; i<times.length; i++)
			times[i]+= getTimeZone()- getLng()/ 15;

		times[2] += getDhuhrMinutes()/60.0 ; //Dhuhr
		// Minute-based Maghrib counts from sunset, so a value of 0 equals sunset.
		if (methodParams.get(getCalcMethod())[1] == 1)// Maghrib
			times[5]= times[4]+ methodParams.get(getCalcMethod())[2]/60;

		// Isha counts from Maghrib, so it must follow the Maghrib step.
		if (methodParams.get(getCalcMethod())[3] == 1) // Isha
			times[6]= times[5]+ methodParams.get(getCalcMethod())[4]/60;
		if (getAdjustHighLats() != NONE){
			times= adjustHighLatTimes(times);
		}
		return times;	     
	}

	private ArrayList<Date> adjustTimesFormat(double[] times)
	{
		ArrayList<Date> clock = new ArrayList<Date>();

		for (double time2 : times) {
			int[] time =   floatToTime (time2 );
			Calendar cal = Calendar.getInstance(TimeZone.getDefault()) ;
			// Takes the date from the stored calendar, which calculate must set first.
			cal.setTime(this.calendar.getTime());
			// A NaN time keeps the calendar's own hour and minute.
			if (time != null) {
				cal.set (Calendar.HOUR_OF_DAY, time[0]);
				cal.set (Calendar.MINUTE, time[1]);
			}
			cal.set (Calendar.SECOND, 0) ;
			// Times not later than now move to the next day, so past slots point to tomorrow.
			if(cal.compareTo(Calendar.getInstance()) <= 0){
				cal.add(Calendar.DAY_OF_MONTH, 1) ;
			}
			clock.add(cal.getTime()) ;
		}
		return clock;
		
	}
	// adjust times for locations in higher latitudes
	private double[] adjustHighLatTimes(double[] times){	
		
		// sunset to sunrise
		double nightTime = timeDiff(times[4], times[1]);
		// Adjust Fajr
		double FajrDiff = nightPortion(methodParams.get(getCalcMethod())[0]) * nightTime;
		// nightTime is fixhour(sunrise - sunset): sunset 18 and sunrise 6 give 12 hours; under
		// MID_NIGHT FajrDiff is 6, so a NaN Fajr or one more than 6 hours before sunrise becomes
		// 0:00.
		if(Double.isNaN(times[0]) || timeDiff(times[0], times[1]) > FajrDiff)
		{
			times[0] = times[1]- FajrDiff;


		}
		// Adjust Isha
		double IshaAngle =  ((methodParams.get(Integer.valueOf(getCalcMethod()))[3] == 0) ?methodParams.get(Integer.valueOf(getCalcMethod()))[4] : 18);

		// A minute-based Isha has no angle, so 18 is used.
		double IshaDiff = nightPortion(IshaAngle)* nightTime;
		if(Double.isNaN(times[6]) || timeDiff(times[4], times[6]) > IshaDiff)
		{
			times[6] = times[4]+ IshaDiff;
		}
		// Adjust Maghrib
		double MaghribAngle =  methodParams.get(Integer.valueOf(getCalcMethod()))[1] == 0 ? methodParams.get(Integer.valueOf(getCalcMethod()))[2] : 4;
		// A minute-based Maghrib has no angle, so 4 is used.
		double MaghribDiff = nightPortion(MaghribAngle)* nightTime;
		if(Double.isNaN(times[5]) || timeDiff(times[4], times[5]) > MaghribDiff)

		{
			times[5] = times[4]+ MaghribDiff;
		}
		return times;
	}

	private double nightPortion(double angle)
	{
		double calc = 0;

    	// ANGLE_BASED with 18 gives 0.3; NONE or any other value gives 0, leaving times unlimited.
    	if (adjustHighLats == ANGLE_BASED)
    		calc = angle / 60.0;
    	else if (adjustHighLats == MID_NIGHT)
    		calc = 0.5;
    	else if (adjustHighLats == ONE_SEVENTH)
    		calc = 0.14286;

    	return calc;
	}

	private double[] tuneTimes(double[] times)
	{
		for (int i=0; i<times.length; i++)
			times[i]= times[i]+ offsets[i]/60.0;
		return times;
	}

	// ---------------------- Getters and Setters methods -----------------------

	private int getCalcMethod() {
		return calcMethod;
	}
	PrayTime setCalcMethod(int calcMethod) {
		this.calcMethod = calcMethod;
		return this;
	}
	PrayTime calculate(double longitude,double latitude) {
		setLng(longitude); 
		setLat(latitude);
		
		// getOffset includes daylight saving for the date. 10,800,000 ms gives 3.0 hours.
		this.calendar = Calendar.getInstance();
		// The calendar is the current moment and must be stored before getPrayerTimes, because
		// adjustTimesFormat reads it.
		setTimeZone(TimeZone.getDefault().getOffset(this.calendar.getTimeInMillis())/(60*60*1000.0));
		times = getPrayerTimes( this.calendar, getLat(), getLng(), getTimeZone());	
		return this;
	}
	public PrayTime calculate(Calendar calendar,double longitude,double latitude) {
		this.setLng(longitude);
		this.setLat(latitude);
		// Keeps the caller's calendar object; the zone offset is taken at its instant.
		this.calendar = calendar;
		this.setTimeZone(TimeZone.getDefault().getOffset(this.calendar.getTimeInMillis())/(60*60*1000.0));
		times = getPrayerTimes(this.calendar, getLat(), getLng(), getTimeZone());	
		return this;
	}
	//----------- Setters & Getters --------
	public  int getAsrJuristic() {
		return asrJuristic;
	}
	//0 : Shafii, 1 : Hanafi
	public PrayTime setAsrJuristic(int asrJuristic) {
		this.asrJuristic = asrJuristic;
		return this;
	}
	public  int getDhuhrMinutes() {
		return dhuhrMinutes;
	}
	public PrayTime setDhuhrMinutes(int dhuhrMinutes) {
		this.dhuhrMinutes = dhuhrMinutes;
		return this;
	}
	public int getAdjustHighLats() {
		return adjustHighLats;
	}
	public PrayTime setAdjustHighLats(int adjustHighLats) {
		this.adjustHighLats = adjustHighLats;
		return this;
	}
	public double getLat() {
		return lat;
	}
	public PrayTime setLat(double latitude) {
		this.lat = latitude;
		return this;
	}
	public double getLng() {
		return lng;
	}
	public PrayTime setLng(double longitude) {
		this.lng = longitude;
		return this;
	}
	public double getTimeZone() {
		return timeZone;
	}
	public PrayTime setTimeZone(double timeZone) {
		this.timeZone = timeZone;
		return this;
	}
	private int numIterations;
	private int getNumIterations() {
		return numIterations;
	}
	private PrayTime setNumIterations() {
		this.numIterations = 1;
		return this;
	}
	ArrayList<Date> getTimes() {
		return times;
	}
	public Date get(int index) {
		// Null until calculate has run.
		if(times== null){
			return null;
		}
		return times.get(index);
	}
	private int[] floatToTime(double time)
	{
		// check for invalid times
		if (Double.isNaN(time) )
			return null;
		
		// add half a minute so the minutes are rounded
		double  hours = fixhour( time+ 0.008333333333333333);
		// Floors to whole minutes after the rounding shift.
		double minutes = Math.floor( (hours- Math.floor (hours))* 60);
		int timeNum[] = {(int) Math.floor(hours),(int) minutes};
		return timeNum;
	}


}
