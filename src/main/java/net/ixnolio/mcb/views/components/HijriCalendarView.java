/*
 * Builds a swipeable twelve-page calendar of the current Hijri year inside a given ViewGroup, one
 * grid of day cells per month. The constructor runs prepare at once, which computes every month's
 * CalendarItem list up front, wraps the lists in the inner PagerAdapter and opens today's month.
 * Taps on date cells go to the OnDateSelected callback, and page changes go to the
 * OnMonthChangeListener. showNextMonth and showPreviewsMonth move the same ViewPager one page,
 * held to pages 0 through 11.
 */
package net.ixnolio.mcb.views.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixnolio.mcb.HijriDate;
import net.ixnolio.mcb.adapters.CalendarMonthAdapter;
import net.ixnolio.mcb.views.calendar.CalendarItem;
import net.ixnolio.mcb.views.calendar.HijriCalendarUtiles;

/**
 * هذا الجزء مهمته إدارة واجهات أشهر التقويم الهجري
 * حيث يعمل على التمرير بين الأشهر المختلفة
 */
public class HijriCalendarView {
    private ViewPager viewPager;
    // اداة لإظهار واجهة تقويم
    private ViewGroup RootView;
    private Context context;
    private Context getContext(){
        return context;
    }

    /**
     * Today's date, captured once in prepare; its year fixes which year all twelve pages show, and
     * page changes reuse that year for the date they report.
     */
    private HijriDate hijriDate;

    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }

    private OnMonthChangeListener onMonthChangeListener;
    // اداة تقوم بتمرير الفهارس
    private OnDateSelected callback;

    public void showNextMonth(){
        // Stops at the last page, index 11 of the twelve built in prepare, rather than asking the
        // pager for page 12.
        if(viewPager.getCurrentItem() == 11){
            return;
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
    }
    public void showPreviewsMonth(){
        if(viewPager.getCurrentItem() == 0){
            return;
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
    }

    /**
     * هنا سيتم إعداد جميع أيام التقويم
     */
    private void prepare()
    {
        hijriDate = new HijriDate(context);
        // إعداد جميع أيام التقويم
        List<List<CalendarItem>> daysList = new ArrayList<>();
        // Months are numbered 1 to 12 here, so list index m - 1 holds month m; getMonthDates
        // receives day 5 of month m in today's year.
        for (int m = 1; m <= 12; m++) {
            List<CalendarItem> calendarItems = HijriCalendarUtiles.getMonthDates(
                    new HijriDate(context, hijriDate.getYear(), m, 5)
                , context);
            daysList.add(calendarItems);
        }
        //creating view
        viewPager = new ViewPager(getContext());
        // تحديد الأبعاد
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // إعداد مشغل للتصفح
        viewPager.setAdapter(new pagerAdapter(daysList));
        // Opens on today's month; for example, month 9 gives page 8. The listener is added only
        // after this, so this first jump reports no month change.
        viewPager.setCurrentItem(hijriDate.getMonth() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }
            @Override
            public void onPageSelected(int i) {
                // Turns the page index back into a month (page 0 becomes month 1) and reports day
                // 5 of that month in the displayed year, together with the raw page index.
                onMonthChangeListener.onChanged(new HijriDate(hijriDate.getYear(), i + 1, 5) ,i);
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
        RootView.addView(viewPager);
        RootView.invalidate();
    }

    public interface OnDateSelected{
        /**
         * سيتم تنفيذ هذه الدالة عند اختيار تاريخ
         * @param hd التاريخ الهجري
         * @param position الموضع في الفهرس
         */
        public void onSelected(HijriDate hd, int position);
    }
    public interface OnMonthChangeListener{
        /**
         * سيتم استقبال هذه الدالة عند تغيير الشهر
         * @param hd التاريخ
         * @param pos  الرقم
         */
        public void onChanged(HijriDate hd, int pos);
    }

    public void setOnDateSelectedListener(OnDateSelected callback){
        this.callback = callback;
    }

    public HijriCalendarView(Context context, ViewGroup rootView) {
        this.context = context;
        this.RootView = rootView;
        this.prepare();
    }

    /**  ******  ******  ******  ******  ******  ******  ******  ******
     *                                 Classes                             *
     **  ******  ******  ******  ******  ******  ******  ******  ******/

    private class pagerAdapter extends PagerAdapter {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each time the pager instantiates a page, it builds a fresh CalendarMonthAdapter over
            // the precomputed month list. Pages share the lists but not the adapters.
            final List<CalendarItem> list = daysList.get(position);
            final CalendarMonthAdapter adapter = new CalendarMonthAdapter(getContext());
            adapter.setDatesList(list);
            // new grid view
            final GridView view = new GridView(getContext());
            view.setNumColumns(7);
            view.setVisibility(View.VISIBLE);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0,40,0,40);

            view.setVerticalSpacing(30);
            view.setHorizontalSpacing(10);

            view.setSelector(new ColorDrawable(Color.TRANSPARENT));

            view.setOnItemClickListener((adapterView, clickedView, pos, l) -> {
                    CalendarItem date = list.get(pos);
                    // Only cells of type CalendarItem.DATE react, and any other type is ignored.
                    // The selection is stored in this page's own adapter and the grid is refreshed
                    // before the listener receives the date and its grid position.
                    if (date.getType() ==CalendarItem.DATE) {
                        ((CalendarMonthAdapter)view.getAdapter()).setSelectedItem(date);
                        ((CalendarMonthAdapter) view.getAdapter()).notifyDataSetChanged();
                        // The date callback is optional, so a tap still marks the selection when
                        // none is set.
                        if(callback != null){
                            callback.onSelected(date.getDate(), pos);
                        }
                    }
            });
            // setup adapter
            view.setAdapter(adapter);
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Each page is its GridView, so removing the object takes the page out of the pager.
            container.removeView((GridView)object);
        }
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return object == view;
        }
        @Override
        public int getCount() {
            return daysList.size();
        }

        private List<List<CalendarItem>> daysList;
        pagerAdapter(List<List<CalendarItem>> daysList){
            this.daysList = daysList;
            notifyDataSetChanged();
        }
    }

}
