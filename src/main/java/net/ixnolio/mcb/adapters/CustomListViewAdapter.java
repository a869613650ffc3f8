/*
 * ArrayAdapter over Ayah rows that shows each verse's number and text. When the app language is
 * "en", it also shows an English translation looked up in the database. Rows are recycled through
 * a ViewHolder kept in the view tag. The Quran font and its size are applied only when a row is
 * first inflated, so a size preference changed later affects only newly created rows. Alternate
 * rows get different background colours.
 */
package net.ixnolio.mcb.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Utiles;

@SuppressLint({"ResourceAsColor", "InflateParams"})
public class CustomListViewAdapter extends ArrayAdapter<Ayah> {

    private Context context;
    private SharedPreferences prefs;
    private CommentsDataSource dataSource;

    // The position is ignored; the call only forces every visible row to rebind.
    public void setSelected(int pos) {
        notifyDataSetChanged();
    }

    private class ViewHolder {

        TextView txtDesc;
        TextView txtTitle;
        LinearLayout minLayout;
        TextView translation;
    }

    // Read once in the constructor, so a language change needs a new adapter before translations
    // appear or disappear.
    private String appLang;

    public CustomListViewAdapter(Context context, int resourceId, List<Ayah> items) {
        super(context, resourceId, items);
        appLang = Utiles.appLang(context);
        this.context = context;
        dataSource = new CommentsDataSource(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        Ayah rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        // One-time setup for a new row. The font size comes from "quran_font_size_pref",
        // defaulting to 24 dip, and the holder is stored in the tag for later rebinding.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sora_viewer, null);
            holder = new ViewHolder();
            holder.txtDesc = convertView.findViewById(R.id.lsora_number);
            holder.minLayout = convertView.findViewById(R.id.sora_aya_layout);
            holder.txtTitle = convertView.findViewById(R.id.lsora_content);
            holder.translation = convertView.findViewById(R.id.surah_translation);
            holder.txtTitle.setTypeface(Utiles.getQuranFontType(context));
            holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, prefs.getInt("quran_font_size_pref", 24));
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.txtDesc.setText(Utiles.numToString(rowItem.getNum(), context));
        holder.txtTitle.setText(rowItem.getText());

        // For any language other than "en", the translation view's visibility is never set here
        // and stays as the layout defines it.
        if (appLang.equals("en")) {
            // Opened and closed around a single query, so each bind makes one database round trip.
            // A null result hides the translation view.
            dataSource.open();
            String translation = dataSource.getAyahEnglishTranslation(rowItem.getSora(), rowItem.getNum());
            dataSource.close();
            if (translation != null) {
                holder.translation.setVisibility(View.VISIBLE);
                holder.translation.setText(translation);
            } else {
                holder.translation.setVisibility(View.GONE);
            }
        }

        // Set on every bind because recycled rows keep their old colour: even positions are white
        // and odd positions are cream.
        if (position % 2 == 0)
            holder.minLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        else
            holder.minLayout.setBackgroundColor(Color.parseColor("#fdfbf2"));

        return convertView;
    }
}
