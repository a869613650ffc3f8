/*
 * Displays a fixed array of titles as rows in the Quran font at 26dp. The superclass receives only
 * a layout, so its own item list stays empty. getCount and getView are overridden to read the
 * titles array instead.
 */
package app.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.core.QuranFontLoader;

import net.ixnolio.mcb.R;

public class ScriptTitlesAdapter extends ArrayAdapter {

    public Context context;
    public String[] titles;
    public LayoutInflater inflater;

    public ScriptTitlesAdapter(Context context, String[] titles) {
        super(context, R.layout.script_content_item_view);
        this.context = context;
        this.titles = titles;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.script_content_item_view, null);

        TextView title = root.findViewById(R.id.title);
        title.setText(titles[i]);
        // The font is fetched through the loader again for every row built.
        title.setTypeface(QuranFontLoader.loadQuranFont(context));
        // COMPLEX_UNIT_DIP makes 26 density-independent, so the text scales with screen density.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        return root;
    }
}
