package net.ixnolio.mcb.tools;

import java.util.Calendar;

public class APC_Time {


    	public static double Mjd (int Year, int Month, int Day, int Hour, int Min, double Sec){
    	/// Convert (Year, Month, Day, Hour, Minute, Second) to Modified Julian date
    	/// Combines Julian calendar and Gregorian calendar in one function
    		int b;
    		// January and February count as months 13 and 14 of the previous year, so the leap day
    		// falls at the end of the counted year. For example, Feb 2000 becomes month 14 of
    		// 1999.
    		if (Month<=2) {
    			Month += 12; 
    			Year -= 1;
    			}
    	    // TRANSITION (a)	
    		if ((long)10000*Year + 100*Month + Day <= 15821004){ // Oct 4, 1582 A.D. 
    			b = (Year+4716)/4 - 1181; // integer algebra
    			}
    		 else 
    			// GREGORIAN
    	       	b = Year/400 - Year/100 + Year/4; // integer algebra
    	   		// For 2000-01-01: Year 1999 and Month 13 give b=484, then 729635 - 679004 + 484 +
    	   		// 428 + 1 = MJD 51544.
    	   		long MjdMidnight = (long) 365*Year - 679004 + b + (int)(30.6001*(Month+1)) + Day; // for Julian Date add 2,400,000.5
    		  	double FracOfDay = APC_Math.Ddd(Hour, Min, Sec)/24.0;
    			return MjdMidnight + FracOfDay;
   		}
    	
    	public static Calendar CalDat(double Mjd){ 
            // SECOND and MILLISECOND are never set below, so they keep the current clock values
            // from getInstance.
            Calendar cal = Calendar.getInstance();
    	// Calculates Calendar date from Modified Julian Date
    	// long needed to extend Date Range 
    		long JD = (long)(2400001.0 + Mjd);
    		long c;
    		if (JD < 2299161)
    			// Julian Calendar (older than Oct. 4-15, 1582)
    			c = JD + 1524;
    		else { 
    	    // Gregorian Calendar
    			//integer division no round
    			long b = (long)((JD - 1867216.25)/36524.25);
    			c = JD + b - b/4L + 1525;
    		}
    		long d = (long) ((c - 122.1)/365.25);
    		long e = (long) (365*d + d/4);
    		long f = (long) ((c - e)/30.6001);
    		int Day = (int) (c - e - (int) (30.6001*f));
    		int Month = (int) (f - 1L - 12L*(f/14L));
    		int Year = (int) (d - 4715L - (long)((7L+Month)/10L)); 
    		double FracOfDay = Mjd - Math.floor(Mjd);
    			double hour = 24.0 * FracOfDay;
    		int Minute = (int) Math.round(60.0*(hour - ((int) hour)));
    		int Hour = (int) hour;
    		cal.set(Calendar.YEAR, Year);
    		cal.set(Calendar.MONTH, Month - 1);
    		cal.set(Calendar.DATE, Day);
    		cal.set(Calendar.HOUR_OF_DAY, Hour);
    		cal.set(Calendar.MINUTE, Minute);
    		return cal;
    	}
}
