/*
 * Describes one cell of the month grid: a weekday header title, a day's HijriDate, or an empty
 * filler. The type code each constructor sets tells them apart (DATE 1, TITLE 2, BLANK 3).
 */
package net.ixnolio.mcb.views.calendar;

import net.ixnolio.mcb.HijriDate;

public class CalendarItem{

    private String title;
    private int Type;
    private static int BLANK = 3;
    public static int DATE = 1;
    public static int TITLE = 2;

    private HijriDate date;

    public CalendarItem(HijriDate inDate){
        this.date = inDate;
        Type = DATE;
    }
    public CalendarItem(String in_title){
        this.title = in_title;
        Type = TITLE;
    }
    public CalendarItem(){
        Type = BLANK;
    }

    public String getTitle(){
        return title;
    }
    public int getType(){
        return Type;
    }

    public HijriDate getDate() {
        return date;
    }
}
