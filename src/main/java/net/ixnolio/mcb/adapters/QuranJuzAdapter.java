/*
 * Fills each juz row of quran_index_list_item from a Juz. The number shows as digits, and the
 * title puts the number in words into the quran_juz_title_placeholder string, set in the main
 * font. The subtitle is the number of the surah the juz starts in. Rows that the list hands back
 * are reused instead of being inflated again.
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

/** Juz index rows (JuzFragment): number, ordinal title and the surah it starts in. */
public class QuranJuzAdapter extends ArrayAdapter<Juz> {

    public QuranJuzAdapter(Context context, List<Juz> juzList) {
        super(context, R.layout.quran_index_list_item, juzList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row this adapter inflated earlier, so its number, title and sub_title
        // views exist, and all three are overwritten below.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.quran_index_list_item, parent, false);
        }
        Juz juz = getItem(position);
        TextView number = view.findViewById(R.id.number);
        TextView title = view.findViewById(R.id.title);
        TextView subTitle = view.findViewById(R.id.sub_title);
        number.setText(Utiles.numToString(juz.getId(), getContext()));
        title.setText(String.format(getContext().getString(R.string.quran_juz_title_placeholder),
                Utiles.numberToWord(juz.getId(), getContext())));
        title.setTypeface(Fonts.mainFont(getContext()));
        subTitle.setText(Utiles.numToString(juz.getSurah(), getContext()));
        return view;
    }
}
