/*
 * Shows an array of strings as simple text rows in a title font, recycling rows through a
 * ViewHolder stored in each view's tag. The two constructors differ only in that the second also
 * stores the isWhite flag.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import net.ixnolio.mcb.R;

public class LightListAdapter extends ArrayAdapter<String> {
    /**
     * Because this field is static, every instance loads its font through the context of the most
     * recently constructed adapter.
     */
    private static Context context;
    String[] values;
    LayoutInflater inflater;
    boolean isWhite = false;

    public LightListAdapter(Context context, String[] values) {
        super(context, R.layout.listitem_black, values);
        LightListAdapter.context = context;
        this.values = values;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LightListAdapter(Context context, String[] values, boolean isWhite) {
        super(context, R.layout.listitem_black, values);
        LightListAdapter.context = context;
        this.values = values;
        this.isWhite = isWhite;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public long getItemId(int position) {
        // The id is the string's hash code, so rows with equal text get equal ids.
        return getItem(position).hashCode();
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // The font is loaded once per freshly inflated row and stays with that view when it is
            // recycled; only the text changes per position.
            view = inflater.inflate(R.layout.listitem_black, parent, false);
            holder.Title = view.findViewById(R.id.light_list_textview);
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "mtitle1.otf");
            holder.Title.setTypeface(tf);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.Title.setText(values[position]);

        return view;
    }

    private class ViewHolder {
        TextView Title;
    }

}
