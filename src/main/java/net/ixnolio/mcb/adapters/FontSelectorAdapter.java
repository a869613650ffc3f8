/*
 * Offers five rows that each show the same fixed sample text in a different font asset, so fonts
 * can be compared side by side. getView reuses rows through a ViewHolder kept in the view's tag
 * and picks the font from the row position. The fixed count of 5 in getCount matches the position
 * branches 0 to 4.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixnolio.mcb.R;

@SuppressWarnings("ResourceType")
public class FontSelectorAdapter extends BaseAdapter {
    /**
     * Because this field is static, every instance loads assets through the context of the most
     * recently constructed adapter.
     */
    private static Context context;
    LayoutInflater inflater;


    public FontSelectorAdapter(Context context) {
        FontSelectorAdapter.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its views; a recycled row gets its holder back from
        // the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.quran_artist_menu_item, parent, false);
            holder.Title = view.findViewById(R.id.light_list_textview);
            holder.icon = view.findViewById(R.id.download_quran_artist_icn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A new Typeface is created from assets on each call, including for recycled rows.
        Typeface tf;
        holder.Title.setText("\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u064e\u0651\u0647\u0650 \u0631\u064e\u0628\u0650\u0651 \u0627\u0644\u0652\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0646\u064e");

        holder.Title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

        // The row position picks the font asset; for example, position 2 loads the third asset.
        // Any position past 4 falls back to the same asset as position 4.
        if (position == 0)
            tf = Typeface.createFromAsset(context.getAssets(), "UthmanicHafs1 Ver08.otf");
        else if (position == 1)
            tf = Typeface.createFromAsset(context.getAssets(), "qalam_majeed.ttf");
        else if (position == 2)
            tf = Typeface.createFromAsset(context.getAssets(), "me_quran.ttf");
        else if (position == 3)
            tf = Typeface.createFromAsset(context.getAssets(), "amiri-quran.ttf");
        else if (position == 4)
            tf = Typeface.createFromAsset(context.getAssets(), "noorehira.ttf");
        else
            tf = Typeface.createFromAsset(context.getAssets(), "noorehira.ttf");

        holder.Title.setTypeface(tf);

        // The icon in the shared row layout is hidden, leaving only the text sample visible.
        holder.icon.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    private class ViewHolder {
        TextView Title;
        ImageView icon;
    }

}
