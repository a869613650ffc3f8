/*
 * Shows a Hijri year as a ViewPager of twelve month grids, each built by CalendarMonthBuilder, and
 * opens on the current Hijri month. Each page is a seven-column GridView backed by a
 * CalendarDayAdapter. Taps on day cells mark the selection in that page's adapter and pass it to
 * the DateSelectedListener. Page changes report the first day of the new month to the
 * MonthChangeListener. The two listeners are read when an event occurs. The DayStyler, by
 * contrast, is copied into a page's adapter when that page is created, so pages built before
 * setOnMonthDayDisplayed keep a null styler.
 */
package com.zenvetor.hqcore.theme.components.HijriCalendarView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import calendar.CalendarDay;
import calendar.CalendarMonthBuilder;

import com.zenvetor.hqcore.hijridate.HijriDate;

import java.util.ArrayList;

public class HijriCalendarView extends FrameLayout {
    public ViewPager pager;
    public DateSelectedListener dateSelectedListener;
    public MonthChangeListener monthChangeListener;
    public DayStyler dayDisplayedListener;

    public HijriCalendarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setUpPager();
    }

    /**
     * These static accessors let the inner MonthPagerAdapter read the current listener at the
     * moment an event fires, not when the page is built.
     */
    public static DayStyler getDayDisplayedListener(HijriCalendarView view) {
        return view.dayDisplayedListener;
    }

    public static DateSelectedListener getDateSelectedListener(HijriCalendarView view) {
        return view.dateSelectedListener;
    }

    public static MonthChangeListener getMonthChangeListener(HijriCalendarView view) {
        return view.monthChangeListener;
    }

    /**
     * Builds all twelve months up front, so a pager index is the month number minus one; calling
     * this again adds a second pager view.
     */
    public final void setUpPager() {
        HijriDate hijriHelper = HijriDate.forContext(getContext());

        ArrayList<ArrayList<CalendarDay>> calendar = new ArrayList<>();
        // i runs from 1 to 12 inclusive, giving twelve pages with month 1 at index 0.
        for (int i = 1; i <= 12; i += 1) {
            calendar.add(CalendarMonthBuilder.buildMonth(i, getContext()));
        }

        pager = new ViewPager(getContext());
        // Both -1 values are MATCH_PARENT, so the pager fills this view in width and height.
        pager.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        pager.setAdapter(new MonthPagerAdapter(calendar));
        // Opens on the current Hijri month; for example, month 9 selects page 8.
        pager.setCurrentItem(hijriHelper.getMonth() - 1);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // The listener is optional; page i maps to month i + 1, so page 0 reports day 1 of
                // month 1 with positionInYear 0.
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChanged(HijriDate.forMonthDay(1, i + 1), i);
                }
            }
        });

        addView(pager);
        invalidate();
    }

    public void showNextMonth() {
        // Page 11 is the last of the twelve months, so the call does nothing at the end of the
        // year rather than wrapping.
        if (pager.getCurrentItem() == 11) return;
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    public void showPreviousMonth() {
        // Page 0 is the first month, so going back from it is ignored rather than wrapping to
        // month 12.
        if (pager.getCurrentItem() == 0) return;
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    public void setOnDateSelectedListener(DateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setOnMonthChangeListener(MonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    public void setOnMonthDayDisplayed(DayStyler dayStyler) {
        this.dayDisplayedListener = dayStyler;
    }

    /**
     * position is the tapped cell's grid index, which also counts label cells, so it can differ
     * from the day number.
     */
    public interface DateSelectedListener {
        void onDateSelected(CalendarDay day, int position);
    }

    public interface MonthChangeListener {
        void onMonthChanged(HijriDate firstDayOfNewMonth, int positionInYear);
    }

    /**
     * Called for each day cell that is neither selected nor the current day, so it can style that
     * cell's TextView.
     */
    public interface DayStyler {
        void style(CalendarDay day, TextView textView);
    }


    /**
     * Creates each month page on demand from the prebuilt lists, and the returned GridView itself
     * serves as the page key that isViewFromObject compares by identity.
     */
    public class MonthPagerAdapter extends PagerAdapter {
        public final ArrayList<ArrayList<CalendarDay>> months;

        public MonthPagerAdapter(ArrayList<ArrayList<CalendarDay>> months) {
            this.months = months;
            this.notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ArrayList<CalendarDay> days = months.get(position);
            CalendarDayAdapter adapter = new CalendarDayAdapter(getContext());
            // The styler is read only here, so a styler set later reaches only the pages created
            // after that point.
            adapter.setDayStyler(getDayDisplayedListener(HijriCalendarView.this));
            adapter.setDays(days);

            GridView monthView = new GridView(getContext());
            // Seven columns give one per week day, so list index n sits in row n / 7 and column n
            // % 7.
            monthView.setNumColumns(7);
            monthView.setVisibility(View.VISIBLE);
            monthView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            monthView.setGravity(Gravity.CENTER);
            monthView.setPadding(0, 40, 0, 40);
            monthView.setVerticalSpacing(30);
            monthView.setHorizontalSpacing(10);
            // A transparent selector hides the default press highlight, leaving the adapter's oval
            // background as the only selection mark.
            monthView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            monthView.setOnItemClickListener((adapterView, view, index, l) -> onDayClicked(days, monthView, adapterView, view, index, l));
            monthView.setAdapter(adapter);

            container.addView(monthView);
            return monthView;
        }

        /**
         * Taps on label cells are ignored; only day cells update the selection and notify the
         * listener.
         */
        private void onDayClicked(ArrayList<CalendarDay> days, GridView monthView, AdapterView adapterView, View view, int index, long l) {
            CalendarDay day = days.get(index);

            if (day.getType() == CalendarDay.TYPE_DAY) {
                CalendarDayAdapter adapter = (CalendarDayAdapter) monthView.getAdapter();
                adapter.setSelectedDay(day);
                adapter.notifyDataSetChanged();

                // The listener is read at tap time, so one set after this page was built is still
                // called.
                if (getDateSelectedListener(HijriCalendarView.this) != null) {
                    getDateSelectedListener(HijriCalendarView.this).onDateSelected(day, index);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page drops its adapter along with the selection it held, so a page
            // created again for this position starts with no selected day.
            container.removeView((GridView) object);
        }
    }

}
