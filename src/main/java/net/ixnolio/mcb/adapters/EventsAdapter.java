/*
 * Binds RowItem records to list rows whose content string packs a month number, a day and an event
 * text, separated by "#sp#". getView inflates event_list_item only when no view is recycled, and
 * keeps that row's TextViews in a ViewHolder stored as the view's tag. The event text gets the
 * font and preference-driven size loaded in the constructor. Each call then splits the content,
 * tidies the text's line breaks and writes the day followed by a Hijri month name.
 */
package net.ixnolio.mcb.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.RowItem;
import net.ixnolio.mcb.tools.Functions;
import net.ixnolio.mcb.tools.HijriCalendar;

@SuppressLint("ResourceAsColor")
public class EventsAdapter extends ArrayAdapter<RowItem> {

	/**
	 * The font and preferences are loaded once in the constructor and shared by every row this
	 * adapter builds.
	 */
	Context context;
	Typeface tf;
	private SharedPreferences prefs;

	@SuppressWarnings("deprecation")
	public EventsAdapter(Context context, int resourceId,
			List<RowItem> items) {
		super(context, resourceId, items);
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		tf = Functions.getDefaultFont(context);
	}

	private class ViewHolder {
		TextView txtEvent;
		TextView txtHJdate;
		TextView txtMLDate;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		RowItem rowItem = getItem(position);

		// Built only to look up month names by index; its own date values are never read here.
		HijriCalendar hijriDate = new HijriCalendar(0,0,0);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.event_list_item, null);
			holder = new ViewHolder();
			holder.txtEvent = (TextView) convertView
					.findViewById(R.id.event_listitem_text);
			holder.txtEvent.setTypeface(tf);
			// The size is applied only when a row is first inflated, so recycled rows keep the
			// size they were created with. Large and xlarge screens default to 36sp, others to
			// 28sp.
			if (isTablet(context)) {
				// Integer.parseInt throws NumberFormatException if the stored "fontSize" is not
				// plain integer text.
				holder.txtEvent.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						Integer.parseInt(prefs.getString(
								"fontSize", "36")));
			} else {
				holder.txtEvent.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						Integer.parseInt(prefs.getString(
								"fontSize", "28")));
			}
			holder.txtHJdate = convertView.findViewById(R.id.event_listitem_hjdate);
			holder.txtMLDate = convertView.findViewById(R.id.event_listitem_mldate);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		// content is "month#sp#day#sp#text"
		String[] recValues = rowItem.getContent().split("#sp#");
		// Turns literal backslash-n pairs into real newlines and then folds each "\n\n" pair into
		// one; for example "a\\n\\nb" becomes "a\n\nb", then "a\nb". trim then strips surrounding
		// whitespace, including leading newlines.
		String Text = recValues[2].replace("\\n", "\n").replace("\n\n", "\n").trim();
		if (Text.startsWith("\n")) {
			Text = Text.substring(2);
		}else if (Text.startsWith("\n\n")) {
			Text = Text.substring(4);
		}
		holder.txtEvent.setText(Text);
		// The stored month is 1-based while getMonthNameByNum takes a 0-based index. Content
		// "9#sp#27#sp#..." shows "27 " plus the name at index 8.
		holder.txtHJdate.setText(recValues[1] + " " + hijriDate.getMonthNameByNum(Integer.parseInt(recValues[0])-1));

		return convertView;
	}
	
	/**
	 * Compares only the screen-size bits of screenLayout, so both large and xlarge layouts count
	 * as tablets.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
