package net.ixnolio.mcb.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * The prayer constants here use their own numbering; getDate maps them to PrayTime's index order.
 */
public class PrayTimesManager {
		
		/*
	    This is a set of constants
	    it was enumerated here to give each prayer number instead of using other illogical ways 	
	    */
	    public final static int FAJIR=1;
	    public final static int SUNRISE=6 ;
	    public final static int DOHER=2 ; 
	    public final static int ASER=3 ;
	    public final static int MAGHRIB=4 ;
	    public final static int ISHA=5 ;
	    public final static int SUNSET=7 ;
	    public final static int MIDNIGHT=8 ;
	    private PrayTime prayTime;
	    private SharedPreferences prefs;
		
		/**
		 * Returns minutes: 60 when summer time is on, plus the saved per-prayer edit. Constants
		 * without a case return 0, including the summer hour.
		 */
		private int adjusment(int prayObjConst)
		{
	        int additionalTime;
	        int valueinMinutes= prefs.getBoolean("calc_summertime", false)==true?60:0;
	        int defaultTime =0;
	        
	        switch(prayObjConst)
	        {
	            case FAJIR:
	                additionalTime =this.prefs.getInt("edited_time_".concat(String.valueOf(FAJIR)), defaultTime);
	                break;
	            case DOHER:
	                additionalTime =this.prefs.getInt("edited_time_".concat(String.valueOf(DOHER)), defaultTime);
	                break;
	            case ASER:
	                additionalTime =this.prefs.getInt("edited_time_".concat(String.valueOf(MAGHRIB)), defaultTime);
	                break;
	            case MAGHRIB:
	                additionalTime =this.prefs.getInt("edited_time_".concat(String.valueOf(ASER)), defaultTime);
	                break;
	            case ISHA:
	                additionalTime =this.prefs.getInt("edited_time_".concat(String.valueOf(ISHA)), defaultTime);
	                break;
	             default:
	                return 0;
	            
	        }
	        
	        return (valueinMinutes + additionalTime );
	        
		}

	public PrayTimesManager(Context context) {
		
		this.prefs 			= PreferenceManager.getDefaultSharedPreferences(context);
		if (prefs == null) return;

		boolean summertime = prefs.getBoolean("calc_summertime", false);
		int summertime_value =  summertime ? 60 : 0 ;

		// Offsets in PrayTime order. Sunrise and Sunset get only the summer hour; Fajr also moves
		// 13 minutes earlier.
		int[] summer_array =  {adjusment(PrayTimesManager.FAJIR)-13,
				summertime_value,
				adjusment(PrayTimesManager.DOHER),
				adjusment(PrayTimesManager.ASER),
				summertime_value,
				adjusment(PrayTimesManager.MAGHRIB),
				adjusment(PrayTimesManager.ISHA)};
		
		// Saved digits may be Arabic and are converted before parsing. A bad coordinate or method
		// type falls back to JAFARI at 0,0, which keeps the constructor's high-latitude mode.
		try{
			double lat  =Double.parseDouble(Functions.arabicNumbersToEnglishNumbers(this.prefs.getString("gps_lati", "0")));
	        double lang =Double.parseDouble(Functions.arabicNumbersToEnglishNumbers(this.prefs.getString("gps_long", "0")));
	        String type =this.prefs.getString("calcPrayersType", "0")== null?"0":this.prefs.getString("calcPrayersType", "0");
			// Longitude is passed first. High-latitude adjustment is turned off here.
			prayTime		    = new PrayTime()
	             .tune(summer_array)
	                .setAdjustHighLats(0)
	                .setCalcMethod(Integer.valueOf(type))
	                .calculate(lang, lat);
		}
		catch (NumberFormatException e) {
			prayTime = new PrayTime()
			.tune(summer_array)
                .setCalcMethod(PrayTime.JAFARI)
                .calculate(0, 0);
		}

	}
	
	/*
	 * Formats a prayer time with the default locale
	 * 
	 * @params  prayObjConst- 
	 * @output prayer Time with Format hh:mm a PM/AM 
	 * */
	public String string(int prayObjConst) {

		
		
		Date date = getDate(prayObjConst);
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
		return formatter.format(date);
	}
	public String string(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
		return formatter.format(date);
	}

	/*
	 * Formats a prayer time with the given locale
	 * @params prayObjConst- userDeLocale-
	 * @output prayer Time with Format hh:mm a PM/AM
	 * */

	public String string(int prayObjConst ,Locale userDeLocale) {
		Date date = getDate(prayObjConst);
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", userDeLocale);
		return formatter.format(date);
	}

	public Date getNextDate(){
		Date fazir		= this.getDate(this.FAJIR);
		Date doher 		= this.getDate(this.DOHER);
		Date magrhib 	= this.getDate(this.MAGHRIB);
		Date now 		= new Date();

		// Equal Dates collapse in the set, and higher is strictly later. Only Fajr, Dhuhr and
		// Maghrib are considered.
		NavigableSet<Date> nextDates = new TreeSet<Date>();
		nextDates.add(fazir);
		nextDates.add(doher);
		nextDates.add(magrhib);

		Date nextDate = nextDates.higher(now);


  		return nextDate;
	}

	private Date getNextDateForAll(){
		Date fazir		= this.getDate(this.FAJIR);
		Date doher 		= this.getDate(this.DOHER);
		Date aser 		= this.getDate(this.ASER);
		Date magrhib 	= this.getDate(this.MAGHRIB);
		Date isha 		= this.getDate(this.ISHA);
		Date now 		= new Date();

		NavigableSet<Date> nextDates = new TreeSet<Date>();
		nextDates.add(fazir);
		nextDates.add(doher);
		nextDates.add(aser);
		nextDates.add(magrhib);
		nextDates.add(isha);

		Date nextDate = nextDates.higher(now);


		return nextDate;
	}
	   
    /*
     * try to get the next pray - if there is none it will return 0
     * 
     * @param none 
     * */     
    public int getNextPray(){ 
        
        //prayers key to know next pray        
        int fazir       =1 ;
        int doher       =2 ;
        
        Date nextDate = getNextDate();
    	if(nextDate == null){
    		return 0;
    	}
        
        if(nextDate.getTime()       ==getDate(fazir).getTime())
            return this.ASER ;
        else
        if(nextDate.getTime()       ==getDate(doher).getTime())
            return this.FAJIR ;
        else
            return this.DOHER ;  
    }
    
    /*
     * try to get the next pray among all five prayers
     * 
     * @param none 
     * */    
    int getNextPrayForAll(){
        
        //prayers key to know next pray        
        int fazir       =1 ;
        int doher       =2 ;
        int aser        =3 ;
        int isha        =5 ;
        
        Date nextDate = getNextDateForAll();
        
        // The value returned is the code that NotifactionsManager.scheduleNextPrayer reads (1 Dhuhr,
        // 2 Maghrib, 3 Fajr, 4 Asr, 5 Isha), not the prayer constant of the same name.
        if(nextDate.getTime()       ==getDate(aser).getTime())
            return MAGHRIB ;
        else
        if(nextDate.getTime()       ==getDate(fazir).getTime())
            return ASER ;
        else
        if(nextDate.getTime()       ==getDate(isha).getTime())
            return ISHA ;
        else
        if(nextDate.getTime()       ==getDate(doher).getTime())
            return FAJIR ;
        else
            return DOHER ;  
    }
    
    
    /*
    it will count the Time like diff time from 00:00
    exa: 07:30 return value will be [7.5] (double Value)
    */
    private double TimeToDouble(int Hours,int Minutes){
        
        // Minutes become fractions of an hour, so sums and halves of times are right: 7:30 gives 7.5.
        double InEndTime= Minutes/60d;
        InEndTime+=Hours;
        return InEndTime;
    }
    
    /*
    it will return int arrayLength = 2
    0 index Hours index
    1 index Minutes
    */
    private int[] getDateTimeParts(Date time){
        // Calendar.HOUR is the 12-hour field, so 19:00 gives 7.
        Calendar Time= Calendar.getInstance();
        Time.setTime(time);

        return new int[]{Time.get(Calendar.HOUR),Time.get(Calendar.MINUTE)};
    }
    
    
    /*
    it will convert 
    exa: 7.5 double will return [7 ,30]
    minutes of 60 or more are carried into the hours
    */
    private int[] DoubleToTime(double realTime){
        // Rounds to whole minutes and carries a rounded 60 into the hours, e.g. 7.999 gives [8, 0].
        int Hour=(int)realTime;
        int Minutes=(int) Math.round((realTime-Hour)*60);
        int carry=Minutes/60;
        
        return new int[]{Hour+carry,Minutes-carry*60};
    }
    
    private Date getMidnight(){
        
        //getting the Fajir
        int[] time=getDateTimeParts(getDate(FAJIR));
        double fazir=TimeToDouble(time[0], time[1]);
        //getting sunset
        int[] sunsetTime=getDateTimeParts(getDate(SUNSET));
        double daySecPart=TimeToDouble(sunsetTime[0], sunsetTime[1]);
        //getting Sunriser
        time=getDateTimeParts(getDate(SUNRISE));
        double sunriserTime=TimeToDouble(time[0], time[1]);
        
        // median time = ( midnight_sunset(12.00-daysec) + fazir ) /2
        int[] Defualtmidnight=DoubleToTime(((12d-daySecPart)+fazir)/2d);
        
        // "2" uses Sunset to Sunrise; any other value uses Sunset to Fajr.
        if(this.prefs.getString("calc_midnight", "1")!= null & this.prefs.getString("calc_midnight", "1").equals("2")){
            //  this will take defuald Midnight time between sunset & sunriser
            Defualtmidnight=DoubleToTime(((12d-daySecPart)+sunriserTime)/2d);
        }
        //[0] HOUR ,[1] MINUTES
        int[] midNight={Defualtmidnight[0]+sunsetTime[0] ,Defualtmidnight[1]+sunsetTime[1]};
        
        // The hours are counted from noon, so HOUR is set in today's PM half. Adding minutes
        // carries past 59.
        Calendar mgheb = Calendar.getInstance();
        
        mgheb.set(Calendar.AM_PM, Calendar.PM);
        mgheb.set(Calendar.HOUR, midNight[0]);
        mgheb.set(Calendar.MINUTE, 0);
        mgheb.add(Calendar.MINUTE, midNight[1]);
        
        return mgheb.getTime();
    }
    /*
     * getting the pray time for the given prayer constant
     * @param prayObjConst
     * @output the prayer Date, or null for an unknown constant
     * */
    public Date getDate(int prayObjConst)
    {
        ArrayList<Date> Z = prayTime.getTimes();
        switch(prayObjConst) {
        case FAJIR: 
        		return Z.get(0);
		 case SUNRISE: 
			 return Z.get(1);
		 case DOHER: 
			 return Z.get(2);
		 case ASER: 
			 return Z.get(3);
		 case SUNSET: 
			 return Z.get(4);
		 case MAGHRIB: 
			 return Z.get(5);
		 case ISHA: 
			 return Z.get(6);
		 case MIDNIGHT: 
			 return getMidnight();
		 default : 
			 return null;
	 }
    }
}
