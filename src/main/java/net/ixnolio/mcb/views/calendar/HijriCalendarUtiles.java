/*
 * Hijri calendar helpers built on time4j's Umm al-Qura variant and the HijriDate wrapper.
 * getMonthDates builds the flat list a seven-column month grid reads: seven weekday titles
 * starting on Monday, then blank fillers up to the weekday of the month's first day, then one date
 * item per day.
 */
package net.ixnolio.mcb.views.calendar;

import android.content.Context;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.ixnolio.mcb.HijriDate;
import net.time4j.PlainDate;
import net.time4j.calendar.HijriCalendar;

public class HijriCalendarUtiles {

    /**
     * Converts a Gregorian year, month (1-12) and day to an Umm al-Qura Hijri date; PlainDate.of
     * throws on an impossible date.
     */
    public static HijriDate toHijriDate(int year, int month, int day){
        PlainDate date = PlainDate.of(year, month, day);
        HijriCalendar hijriCalendar = date
                .transform(HijriCalendar.class, "islamic-umalqura");
        return new HijriDate(hijriCalendar);
    }

    /**
     * Length is measured for the given month of the current Hijri year, using day 5 as a date that
     * every month has.
     */
    public static int lengthOfMonth(int month){
        int currentHYear = new HijriDate().getYear();
        HijriCalendar calendar = new HijriDate(currentHYear, month, 5).getCalendar();
        return calendar.lengthOfMonth();
    }

    public static List<String> getMonthsNames(){
        List<String> names = new ArrayList<>();
        int currentHYear = new HijriDate().getYear();
        for(int i = 1; i <= 12; i++){
            HijriDate date = new HijriDate(currentHYear, i, 5);
            names.add(date.getDisplayName(1));
        }
        return names;
    }


    public static List getMonthDates(HijriDate today, Context c) {

        int totalDays = today.getCalendar().lengthOfMonth();
        UmmalquraCalendar cal = new UmmalquraCalendar();
        cal.set(Calendar.YEAR, today.getYear());
        cal.set(Calendar.MONTH, today.getMonth()-1);
        cal.set(Calendar.DAY_OF_MONTH, 1);


        // Calendar.DAY_OF_WEEK values ordered Monday (2) through Sunday (1).
        int[] daysinArabic = {2,3,4,5,6,7,1};
        SimpleDateFormat fmt = new SimpleDateFormat("EEE");
        List itemsList = new ArrayList<>();
        int counter = 0;


        //Add week days as titles
        for(int day : daysinArabic){
            Calendar c2 = Calendar.getInstance();
            c2.set(Calendar.DAY_OF_WEEK, day);
            String weekDayName = fmt.format(c2.getTime());
            itemsList.add(new CalendarItem(weekDayName));
        }
        //Add blanks before month days start
        for(int i = 0; i < (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;i++){
            itemsList.add(new CalendarItem());
        }

        while(counter < totalDays){
            HijriDate date = new HijriDate(today.getYear(), today.getMonth(), ++counter);
            date.setPrefs(c);
            itemsList.add(new CalendarItem(date));
        }

        return itemsList;
    }
}
