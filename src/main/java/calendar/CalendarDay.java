/*
 * Each cell is a tagged value: the factories set the type constant and fill only the field that
 * kind uses, so the label is set only through label(...) and the date only through day(...).
 * getDay and getMonth read through the wrapped date and return 0 for label and empty cells, so
 * callers can branch on getType or on that 0.
 */
package calendar;

/**
 * One cell of the Hijri month grid: a week-day label, an empty cell before the first day, or a day
 * of the month.
 */
public class CalendarDay {
    public static final int TYPE_DAY = 0;
    public static final int TYPE_LABEL = 1;
    public static final int TYPE_EMPTY = 2;

    private final int type;
    private final String label;
    private final app.calendar.model.CalendarDay date;

    private CalendarDay(int type, String label, app.calendar.model.CalendarDay date) {
        this.type = type;
        this.label = label;
        this.date = date;
    }

    /**
     * Wraps the month and day in the model's CalendarDay; no range check is made here, so any ints
     * are accepted.
     */
    public static CalendarDay day(int month, int day) {
        return new CalendarDay(TYPE_DAY, null, new app.calendar.model.CalendarDay(month, day));
    }

    public static CalendarDay label(String label) {
        return new CalendarDay(TYPE_LABEL, label, null);
    }

    public static CalendarDay empty() {
        return new CalendarDay(TYPE_EMPTY, null, null);
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    /** The Hijri month and day of a TYPE_DAY cell; null for other cells. */
    public app.calendar.model.CalendarDay getDate() {
        return date;
    }

    /** Same as getDate. */
    public app.calendar.model.CalendarDay getHijriDate() {
        return date;
    }

    public int getDay() {
        return date == null ? 0 : date.getDay();
    }

    public int getMonth() {
        return date == null ? 0 : date.getMonth();
    }
}
