/*
 * An immutable row holder. The constructor takes id last, after the title. getDate builds a new
 * CalendarDay on each call, so two events on the same day give equal CalendarDays.
 */
package app.calendar.model;

/**
 * One row of calendar_events: the Hijri month and day of an occasion and its title in the
 * display language.
 */
public class CalendarEvent {
    private final int month;
    private final int day;
    private final String title;
    private final int id;

    public CalendarEvent(int month, int day, String title, int id) {
        this.month = month;
        this.day = day;
        this.title = title;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    /** Same as getTitle: the event's text. */
    public String getText() {
        return title;
    }

    public CalendarDay getDate() {
        return new CalendarDay(month, day);
    }

    @Override
    public String toString() {
        // The title alone, so anything that displays the object through toString shows the event's
        // text.
        return title;
    }
}
