/*
 * Stores one event for a Hijri month and day, with its text and id. Only the id can change after
 * construction. getCalendar returns a new HijriDate built from month and day on every call.
 */
package net.ixnolio.mcb.adapters;

import net.ixnolio.mcb.HijriDate;

public class CalenderEvent {

    private int day;
    private int month;
    private String text;
    private int id;

    public int getDay() {
        return day;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMonth() {
        return month;
    }

    public String getText() {
        return text;
    }

    /**
     * Each call returns a new HijriDate, so separate results are distinct objects even for the
     * same event.
     */
    public HijriDate getCalendar() {
        return new HijriDate(month, day);
    }

    /**
     * Takes month before day, which is the reverse of the field order in this class.
     */
    public CalenderEvent(int month, int day, String text, int id) {
        this.day = day;
        this.month = month;
        this.text = text;
        this.id = id;
    }
}
