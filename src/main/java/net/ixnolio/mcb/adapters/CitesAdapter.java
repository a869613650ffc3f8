/*
 * Shows each GeoCites.LocationItem's Name as one row in a list, using an asset font at 15 sp.
 * getItem returns null and getItemId returns 0, so click handlers must index their own copy of the
 * items list by position.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.util.GeoCites;

public class CitesAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes made by the caller appear once notifyDataSetChanged is called.
     */
    private ArrayList<GeoCites.LocationItem> Cites;

    public CitesAdapter(Context c, ArrayList<GeoCites.LocationItem> items) {
        mContext = c;
        Cites = items;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return Cites.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // Create a new text row for each city referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the current city
        GeoCites.LocationItem CurrentCity = Cites.get(position);

        // Create font
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"datefont.ttf");

        // Define Current city
        View CityView = inflater.inflate(R.layout.listitem_black, null);
        // A new row is inflated on each call and convertView is ignored, so no view state is
        // recycled between cities.
        TextView CityName = CityView.findViewById(R.id.light_list_textview);

        // Set the name of the city
        CityName.setText(CurrentCity.Name);
        // Set in sp, so the size follows the user's system text-scale setting.
        CityName.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        CityName.setTypeface(typeface);

        return CityView;
    }

}
