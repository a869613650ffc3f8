/*
 * Shows one title per Script in script_content_item_view, set in the main font, and reuses the
 * rows the list passes back. Only the title view is touched, so any other views in the layout keep
 * what the layout file gives them.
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
import net.ixnolio.mcb.views.scripts.Script;

/** Script title rows of the old ScriptContentFragment, in list order. */
public class ScriptContentAdatper extends ArrayAdapter<Script> {

    public ScriptContentAdatper(Context context, List<Script> scripts) {
        super(context, R.layout.script_content_item_view, scripts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its title view, so only the text and typeface are refreshed.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.script_content_item_view, parent, false);
        }
        TextView title = view.findViewById(R.id.title);
        title.setText(getItem(position).getTitle());
        title.setTypeface(Fonts.mainFont(getContext()));
        return view;
    }
}
