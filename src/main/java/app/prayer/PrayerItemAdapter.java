/*
 * Adapts a list of PrayerItem to a grid, inflating one cell layout per position and filling its
 * text and image. The list is held by reference, so changes to it show once the grid is told the
 * data changed. The body typeface is loaded once in the constructor and reused for every cell.
 */
package app.prayer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.FontHelper;
import net.ixnolio.mcb.R;

/**
 * Grid adapter of the prayer tracker: one cell per PrayerItem with its title and icon.
 */
public class PrayerItemAdapter extends BaseAdapter {
    private final ArrayList<PrayerItem> list;
    private final LayoutInflater inflater;
    private final Typeface typeface;

    public PrayerItemAdapter(Context context, ArrayList<PrayerItem> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.typeface = FontHelper.getBodyTypeface(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the cell's place in the list, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; title, typeface and icon are all set again below, so no
        // value from its previous item remains.
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.daily_sallah_grid_item, parent, false);
        PrayerItem item = list.get(position);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(item.getTitle());
        textView.setTypeface(typeface);
        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setImageResource(item.getIcon());
        return view;
    }
}
