/*
 * Fills a month grid from a list of CalendarItem cells, each either a day number (DATE) or a
 * header text (TITLE). Day cells are styled by priority: the selected cell gets a dark circle, a
 * cell whose date equals the adapter's HijriDate gets a red circle, and any other day with a
 * stored event gets the accent text colour. setDatesList must be called before the grid asks for a
 * count, since getCount reads the list directly. setSelectedItem redraws the grid.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.HijriDate;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Utiles;
import net.ixnolio.mcb.views.calendar.CalendarItem;

public class CalendarMonthAdapter extends BaseAdapter {

    /**
     * Raw list; each element is cast to CalendarItem in getView, so any other element type fails
     * there.
     */
    private List datesList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Built from the context in the constructor and compared by equals against each day cell's
     * date; a match gets the red circle.
     */
    private HijriDate hijriDate;
    private Resources resources;
    private CommentsDataSource dataSource;

    // Selected item
    private CalendarItem selectedItem;

    /**
     * getView compares by reference (==), so pass the same instance held in the dates list, not an
     * equal copy.
     */
    public void setSelectedItem(CalendarItem selectedItem) {
        this.selectedItem = selectedItem;
        this.notifyDataSetChanged();
    }

    public CalendarMonthAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.hijriDate = new HijriDate(context);
        this.resources = context.getResources();
        this.dataSource = new CommentsDataSource(context);
    }

    /**
     * Does not call notifyDataSetChanged; set the list before attaching the adapter, or refresh it
     * yourself afterwards.
     */
    public void setDatesList(List datesList) {
        this.datesList = datesList;
    }

    @Override
    public int getCount() {
        return datesList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarItem item = (CalendarItem) datesList.get(position);
        // A new cell is inflated on every call and convertView is not reused, so colours and
        // backgrounds from another cell never carry over.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.calendar_event_item, null);
        TextView date = view.findViewById(R.id.textView25);
        if (item.getType() == CalendarItem.DATE) {
            // Because of this order, the database is queried only for day cells that are neither
            // selected nor matching hijriDate.
            if (selectedItem == item) {
                ShapeDrawable circle = new ShapeDrawable(new OvalShape());
                circle.getPaint().setColor(Color.DKGRAY);
                date.setBackground(circle);
                date.setTextColor(Color.WHITE);
            } else {
                if (hijriDate.equals(item.getDate())) {
                    ShapeDrawable circle = new ShapeDrawable(new OvalShape());
                    circle.getPaint().setColor(Color.RED);
                    date.setBackground(circle);
                    date.setTextColor(Color.WHITE);
                } else {
                    // Get date event
                    dataSource.open();
                    CalenderEvent event = dataSource.getCalendarEventByDate(item.getDate(), Utiles.appLocal(context));
                    dataSource.close();
                    if (event != null) {
                        date.setTextColor(resources.getColor(R.color.qibla_main_color));
                    }
                }
            }
            date.setText(Utiles.numToString(item.getDate().getDay(), context));
        } else if (item.getType() == CalendarItem.TITLE) {
            date.setText(item.getTitle());
            date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        return view;
    }
}
