/*
 * Drives a grid of background choices from a JSON array, with one extra leading cell for no
 * background. Each cell is an ImageView 120 dp high that fills its column. For an item cell, the
 * file name at index 2 of the item array is appended to the backgrounds path under CConfig.NewApi,
 * and Picasso loads it.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import net.ixnolio.mcb.tools.CConfig;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Grid of the app backgrounds offered by the server. Cell 0 is "no background"; cell n shows the
 * thumbnail of items[n-1] (each item is [id, ?, file]).
 */
public class SetBackgroundAdapter extends BaseAdapter {

    private final Context context;
    private final JSONArray items;

    public SetBackgroundAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // One cell more than there are items, so an empty array still shows the no-background
        // cell.
        return items.length() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 has no item and returns null; other positions shift down by one, so position
        // 3 reads items[2].
        return position == 0 ? null : items.opt(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Converts 120 dp to pixels: at a density of 2.0 the cell is 240 px high.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position == 0) {
            image.setImageDrawable(null);
            image.setBackgroundColor(Color.DKGRAY);
            return image;
        }
        try {
            String file = items.getJSONArray(position - 1).getString(2);
            Picasso.get().load(CConfig.NewApi + "files/backgrounds/" + file).into(image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return image;
    }
}
