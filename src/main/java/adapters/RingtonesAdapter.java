/*
 * Binds a list of RingtoneInfo objects to ringtones_list_item rows for a list widget. The adapter
 * keeps the very list the caller passes, so add and clearRingtones change the caller's list as
 * well, and getRingtones hands that same list back. Neither add nor clearRingtones calls
 * notifyDataSetChanged, so the caller must call it to refresh the rows.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import app.calendar.events.RingtoneInfo;
import app.core.FontHelper;

import net.ixnolio.mcb.R;

/**
 * Ringtone rows of RingtonesActivity: the title and the download count of each ringtone. The
 * list is the activity's own and grows page by page through add.
 */
public class RingtonesAdapter extends BaseAdapter {

    private final ArrayList<RingtoneInfo> ringtones;
    private final LayoutInflater inflater;
    /**
     * Loaded once in the constructor and set on every title row.
     */
    private final Typeface typeface;

    public RingtonesAdapter(Context context, ArrayList<RingtoneInfo> ringtones) {
        this.ringtones = ringtones;
        this.inflater = LayoutInflater.from(context);
        this.typeface = FontHelper.getMediumTypeface(context);
    }

    public void add(RingtoneInfo ringtone) {
        ringtones.add(ringtone);
    }

    public void clearRingtones() {
        ringtones.clear();
    }

    public ArrayList<RingtoneInfo> getRingtones() {
        return ringtones;
    }

    @Override
    public int getCount() {
        return ringtones.size();
    }

    @Override
    public RingtoneInfo getItem(int position) {
        return ringtones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the ringtone's own id, not from its position, so a row keeps its id
        // when the list shifts.
        return ringtones.get(position).getRingtoneId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the typeface and both texts are set again below, so
        // no value from its previous ringtone remains.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ringtones_list_item, parent, false);
        }
        RingtoneInfo ringtone = ringtones.get(position);
        TextView title = view.findViewById(R.id.title);
        TextView subTitle = view.findViewById(R.id.sub_title);
        title.setTypeface(typeface);
        title.setText(ringtone.getFileName());
        // size holds the "downloads" count of the server row
        subTitle.setText(String.format(Locale.getDefault(), "%d ⬇", ringtone.getSize()));
        return view;
    }
}
