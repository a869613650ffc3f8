/*
 * Lists one row per entry of the fontSizeValues integer array, each showing the same sample text
 * at that entry's size so a reading size can be picked. The font is loaded once in the constructor
 * and shared by all rows. Rows are recycled through a ViewHolder stored in the view's tag.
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

public class FontSizeSelectorAdapter extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    private Typeface tf;

    public FontSizeSelectorAdapter(Context context) {
        this.context = context;
        tf = Typeface.createFromAsset(context.getAssets(), "UthmanicHafs1 Ver08.otf");
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The resource array is read on each call, so the row count always follows the array's
        // length.
        return context.getResources().getIntArray(R.array.fontSizeValues).length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.quran_artist_menu_item, viewGroup, false);
            holder.Title = view.findViewById(R.id.light_list_textview);
            holder.icon = view.findViewById(R.id.download_quran_artist_icn);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Row i uses the i-th array entry as its size in dip; with an array of {18, 22, 26}, row 1
        // renders at 22 dip.
        int[] fontSizes = context.getResources().getIntArray(R.array.fontSizeValues);
        holder.Title.setText("\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u064e\u0651\u0647\u0650 \u0631\u064e\u0628\u0650\u0651 \u0627\u0644\u0652\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0646\u064e");
        holder.Title.setTypeface(tf);
        holder.Title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizes[i]);
        // The icon in the shared row layout is hidden, leaving only the sized text.
        holder.icon.setVisibility(View.INVISIBLE);
        return view;
    }

    private class ViewHolder {
        TextView Title;
        ImageView icon;
    }
}
