/*
 * Shows scripts as title rows, taking each title from a translation in the app's language unless
 * that language is Arabic. getView casts each list element to ScriptItem, so the raw list must
 * hold only ScriptItem objects. For a non-Arabic locale, each row opens the database, looks up the
 * translation by script id and language code, and closes the database again. When no translation
 * is found, or the language is Arabic, the script's own title is used.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import app.calendar.data.AppDatabase;
import app.core.AppUtils;
import app.core.FontHelper;
import app.scripts.ScriptItem;
import app.scripts.ScriptTranslation;

import net.ixnolio.mcb.R;

public class ScriptListAdapter extends BaseAdapter {

    public List items;
    public AppDatabase database;
    public Locale locale;
    public LayoutInflater inflater;
    public Typeface typeface;

    public ScriptListAdapter(Context context, List items){
        this.items = items;
        database = new AppDatabase(context);
        locale = AppUtils.getAppLocale(context);
        inflater = LayoutInflater.from(context);
        typeface = FontHelper.getBodyTypeface(context);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int i, View v, ViewGroup vp) {
        ScriptItem item = (ScriptItem) items.get(i);
        // The recycled view is ignored, so each call inflates a fresh row.
        View root = inflater.inflate(R.layout.script_content_item_view,null);

        TextView title = root.findViewById(R.id.title);
        String title_text = "";
        // Compares only the language code: a locale such as ar_SA gives "ar" and shows the stored
        // title, while en_US queries the "en" translation.
        if(!locale.getLanguage().equals("ar")) {
            database.openDatabase();
            ScriptTranslation translation = database.getTranslation(item.getId(), locale.getLanguage());
            database.close();
            if(translation!=null) {
                title_text = translation.getTitle();
            }
            else title_text = item.getTitle();
        }
        else title_text = item.getTitle();
        title.setText(title_text);
        title.setTypeface(typeface);
        return root;
    }
}
