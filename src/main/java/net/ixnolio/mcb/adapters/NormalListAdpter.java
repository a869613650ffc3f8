/*
 * Shows an array of strings as large text rows in the app's default font. The items are not passed
 * to the ArrayAdapter superclass. For that reason getCount is overridden to report data.length,
 * and getView reads data directly.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Functions;

public class NormalListAdpter extends ArrayAdapter {

    private String[] data;
    private Context context;
    private LayoutInflater layoutInflater;

    public NormalListAdpter(Context context, String[] items) {
        super(context, R.layout.script_content_item_view);
        this.context = context;
        data = items;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.length;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and the recycled view is not used; every row gets 26
        // dip text.
        View v = layoutInflater.inflate(R.layout.script_content_item_view, null);
        TextView textView = v.findViewById(R.id.title);
        textView.setText(data[i]);
        textView.setTypeface(Functions.getDefaultFont(context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        return v;
    }
}
