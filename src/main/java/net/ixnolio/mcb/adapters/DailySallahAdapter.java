/*
 * Grid adapter that shows a title and an icon for each DailysallahItem, using the app's secondary
 * font. Each call to getView inflates a new cell. getItem returns null and getItemId returns 0, so
 * callers look items up by position in their own list.
 */
package net.ixnolio.mcb.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Fonts;
import net.ixnolio.mcb.views.dailysallah.DailysallahItem;

public class DailySallahAdapter extends BaseAdapter {

    private Typeface typeface;
    /**
     * Held by reference, so additions or removals by the caller show after notifyDataSetChanged.
     */
    private ArrayList<DailysallahItem> list;
    private LayoutInflater inflater;

    /**
     * The font is fetched once here and reused for every cell.
     */
    public DailySallahAdapter(Context context, ArrayList<DailysallahItem> list) {
        this.typeface = Fonts.secondaryFont(context);
        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The lint warning is suppressed because each cell is inflated fresh, without a view holder or
     * convertView reuse.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        // The position indexes the list directly; a position outside its size throws
        // IndexOutOfBoundsException.
        DailysallahItem currentItem = list.get(position);
        // Inflate the grid item layout
        view = inflater.inflate(R.layout.daily_sallah_grid_item, parent,
                false);

        // Set text
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(currentItem.getTitle());
        textView.setTypeface(this.typeface);

        // Set icon
        ImageView imageView = view.findViewById(R.id.imageView);
        // getItemIcon is passed straight to setImageResource, so it must be a drawable resource
        // id.
        imageView.setImageResource(currentItem.getItemIcon());

        return view;
    }
}
