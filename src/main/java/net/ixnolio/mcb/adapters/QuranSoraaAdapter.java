/*
 * Fills each surah row of quran_index_list_item from a Surah: its number as digits and its name in
 * the main font. The subtitle puts the juz number into the same quran_juz_title_placeholder string
 * that the juz list uses for its titles. Unlike the juz list, the juz appears here as digits, not
 * as words.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Fonts;
import net.ixnolio.mcb.tools.Utiles;

/** Surah index rows (SurahFragment): number, name and the juz it starts in. */
public class QuranSoraaAdapter extends ArrayAdapter<Surah> {

    public QuranSoraaAdapter(Context context, List<Surah> surahs) {
        super(context, R.layout.quran_index_list_item, surahs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.quran_index_list_item, parent, false);
        }
        Surah surah = getItem(position);
        TextView number = view.findViewById(R.id.number);
        TextView title = view.findViewById(R.id.title);
        TextView subTitle = view.findViewById(R.id.sub_title);
        // Surah ids are long, but numToString is given an int, so the id is cast.
        number.setText(Utiles.numToString((int) surah.getId(), getContext()));
        title.setText(surah.getName());
        title.setTypeface(Fonts.mainFont(getContext()));
        subTitle.setText(String.format(getContext().getString(R.string.quran_juz_title_placeholder),
                Utiles.numToString(surah.getJuz(), getContext())));
        return view;
    }
}
