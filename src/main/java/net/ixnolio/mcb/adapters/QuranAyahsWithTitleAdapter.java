/*
 * Shows Quran text as one list that mixes surah header rows (Surah objects) with verse rows (Ayah
 * objects), in the order they were appended. addSeparatorItem records each header's index in a
 * sorted set, and getItemViewType uses that set so the list keeps separate recycling pools for the
 * two kinds of row. getView fills verse rows with the verse text, its number, an alternating
 * background and, for an English locale, a translation. Header rows get the surah title, its verse
 * count and its juz. The translation and the verse count both come from CommentsDataSource, which
 * is opened and closed around each getView call.
 */
package net.ixnolio.mcb.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Fonts;
import net.ixnolio.mcb.tools.Utiles;

public class QuranAyahsWithTitleAdapter extends BaseAdapter {
    private static final int TYPE_ITEM = 0;
    public static final int TYPE_SEPARATOR = 1;

    /**
     * Holds Ayah and Surah objects in display order; items are only ever appended, so indexes
     * already stored in mSeparatorsSet stay valid.
     */
    private ArrayList<Object> mData = new ArrayList<>();
    private TreeSet<Integer> mSeparatorsSet = new TreeSet<>();
    private Context context;
    private LayoutInflater mInflater;
    private Typeface surahFont;
    private SharedPreferences prefs;
    private CommentsDataSource dataSource;
    private Locale appLang;

    public QuranAyahsWithTitleAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        surahFont = Fonts.secondaryFont(context);
        dataSource = new CommentsDataSource(context);
        appLang = Utiles.appLocal(context);
    }

    public void addItem(final Ayah item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(final Surah item) {
        mData.add(item);
        // The new header's index is the last index after the append; adding a header to a list of
        // 7 items records index 7.
        mSeparatorsSet.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any index not recorded as a header is treated as a verse row.
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values getItemViewType returns (0 and 1), or the
        // list could pass getView a view of the wrong layout.
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int rowType = getItemViewType(position);

        if (convertView == null) {
            holder = new ViewHolder();
            // The holder's fields mean different things for each row type. For verse rows,
            // placeText is the verse and extraText its number. For header rows, placeText is the
            // title, extraText the verse count and thrdText the juz.
            switch (rowType) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.sora_viewer, null);
                    holder.placeText = (TextView) convertView
                            .findViewById(R.id.lsora_content);
                    holder.extraText = (TextView) convertView
                            .findViewById(R.id.lsora_number);
                    holder.placeText.setTypeface(Utiles.getQuranFontType(context));

                    holder.minLayout = (LinearLayout) convertView
                            .findViewById(R.id.sora_aya_layout);

                    holder.translation = (TextView) convertView
                            .findViewById(R.id.surah_translation);

                    // The size preference is read only when a verse row is inflated and defaults
                    // to 24 dip; recycled rows keep the size they were created with.
                    holder.placeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, prefs.getInt("quran_font_size_pref", 24));

                    break;
                case TYPE_SEPARATOR:
                    convertView = mInflater.inflate(R.layout.quran_juz_surah_info, null);
                    holder.placeText = (TextView) convertView
                            .findViewById(R.id.title);
                    holder.placeText.setTypeface(surahFont);
                    holder.extraText = convertView.findViewById(R.id.ayas_total);
                    holder.thrdText = convertView.findViewById(R.id.sora_juz);
                    holder.thrdText.setTypeface(surahFont);
                    holder.extraText.setTypeface(surahFont);
                    break;
            }
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // The data source is opened for each row bind and closed before returning, so the lookups
        // in between run while it is open.
        dataSource.open();
        switch (rowType) {
            case TYPE_ITEM:
                Ayah ayah = (Ayah) getItem(position);
                holder.placeText.setText(ayah.getText());
                holder.extraText.setText(Utiles.numToString(ayah.getNum(), context));
                // Even positions get a white background and odd positions a light cream one;
                // header rows are counted in the position.
                if (position % 2 == 0)
                    holder.minLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                else
                    holder.minLayout.setBackgroundColor(Color.parseColor("#fdfbf2"));
                // The translation is looked up by surah and verse number, and only when the app
                // locale's language is "en".
                if(appLang.getLanguage().equals("en")) {
                    holder.translation.setVisibility(View.VISIBLE);
                    holder.translation.setText(dataSource.getAyahEnglishTranslation(ayah.getSora(),ayah.getNum()));
                }
                break;
            case TYPE_SEPARATOR:
                Surah sora = (Surah) getItem(position);
                // The verse count is the size of the list returned for this surah's id.
                int ayatCount = dataSource.getSoraById(String.valueOf(sora.getId())).size();
                holder.placeText.setText(String.format(context.getResources().getString(R.string.quran_surah_title),sora.getName()));
                // The count and the juz are filled into string resources, so their labels follow
                // the app language.
                holder.extraText.setText(String.format(context.getResources().getString(R.string.ayahs),String.format(appLang,"%s",ayatCount)));
                holder.thrdText.setText(String.format("%s\n%s",context.getResources().getString(R.string.quran_juzz),String.format(appLang,"%s",sora.getJuz())));
                break;
        }
        dataSource.close();
        return convertView;
    }

    class ViewHolder {

        private TextView extraText;
        private TextView placeText;
        private TextView thrdText;
        private LinearLayout minLayout;
        private TextView translation;
    }

}
