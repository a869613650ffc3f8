/*
 * Lists reciter names, each with a download icon that is hidden once the matching entry is marked
 * as downloaded. values holds the names and Paths the matching keys, both indexed by the same
 * position, so Paths must be at least as long as values. Rows are recycled through a ViewHolder
 * stored in the view's tag, and the font is set once when a row is inflated.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Fonts;
import net.ixnolio.mcb.tools.Functions;

public class QuranArtistAdapter extends ArrayAdapter<String> {


    private Typeface tf;
    private String[] values;
    private String[] Paths;
    LayoutInflater inflater;
    private SharedPreferences prefs;

    public QuranArtistAdapter(Context context, String[] values, String[] Paths) {
        super(context, R.layout.listitem_black, values);
        this.values = values;
        this.Paths = Paths;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        tf = Fonts.secondaryFont(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.quran_artist_menu_item, parent, false);
            holder.Title = view.findViewById(R.id.light_list_textview);
            holder.Title.setTypeface(tf);
            holder.icon = (ImageView) view
                    .findViewById(R.id.download_quran_artist_icn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        new Functions();

        holder.Title.setText(values[position]);
        // hide the download icon for artists that are already downloaded
        if (prefs.getBoolean("artist_downloaded_" + Paths[position], false)) {
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
        }
        return view;
    }


    private class ViewHolder {
        TextView Title;
        ImageView icon;
    }

}
