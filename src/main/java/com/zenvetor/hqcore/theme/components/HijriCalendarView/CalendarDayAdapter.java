/*
 * Turns each CalendarDay of one month into an inflated grid cell showing either a day number or a
 * label. Day cells are coloured in priority order: the selected day first, then the day matching
 * the context's HijriDate, otherwise the DayStyler.
 */
package com.zenvetor.hqcore.theme.components.HijriCalendarView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import calendar.CalendarDay;

import com.zenvetor.hqcore.R;
import com.zenvetor.hqcore.hijridate.HijriDate;

import java.util.ArrayList;
import java.util.Locale;

public class CalendarDayAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final HijriDate hijriHelper;
    public HijriCalendarView.DayStyler dayStyler;
    public ArrayList<CalendarDay> days;
    /**
     * Compared by reference in getView, so only the same CalendarDay instance held in days shows
     * as selected.
     */
    public CalendarDay selectedDay;

    public CalendarDayAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.hijriHelper = HijriDate.forContext(context);
    }

    public void setDays(ArrayList<CalendarDay> days) {
        this.days = days;
    }

    public void setDayStyler(HijriCalendarView.DayStyler dayStyler) {
        this.dayStyler = dayStyler;
    }

    public void setSelectedDay(CalendarDay day) {
        this.selectedDay = day;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // days must be set through setDays before the grid asks for the count, since a null list
        // fails here.
        return this.days.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CalendarDay day = days.get(i);

        // Each call inflates a new item, so the styling of one cell never carries over to another
        // day.
        ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.calendar_event_item, null);
        TextView dayNumber = itemView.findViewById(R.id.textView25);

        if (day.getType() == CalendarDay.TYPE_DAY) {
            if (selectedDay == day) {
                ShapeDrawable selectedBox = new ShapeDrawable(new OvalShape());
                selectedBox.getPaint().setColor(Color.DKGRAY);
                dayNumber.setBackground(selectedBox);
                dayNumber.setTextColor(Color.WHITE);
            } else if (day.getDate().isSameDay(hijriHelper)) {
                ShapeDrawable currentDayBox = new ShapeDrawable(new OvalShape());
                currentDayBox.getPaint().setColor(Color.RED);
                dayNumber.setBackground(currentDayBox);
                dayNumber.setTextColor(Color.WHITE);
            } else {
                // Days that are neither selected nor current go to the DayStyler, which must be
                // set before any such day is drawn.
                dayStyler.style(day, dayNumber);
            }

            // The number is formatted with the default Locale, so digit shapes follow the device
            // locale.
            dayNumber.setText(String.format(Locale.getDefault(), "%d", day.getDay()));
        } else if (day.getType() == CalendarDay.TYPE_LABEL) {
            // Label cells get a 12dip text size and no background; cells of any other type keep
            // the inflated text unchanged.
            dayNumber.setText(day.getLabel());
            dayNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

        return itemView;
    }

}
