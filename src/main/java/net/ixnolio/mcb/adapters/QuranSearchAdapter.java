/*
 * Backs an ExpandableListView of search results. Each group is a title string, and its children
 * are the Ayah list stored under that same title in details. Child rows show the ayah text with
 * every exact, case-sensitive occurrence of the query coloured red, and group rows show the title.
 * Both kinds of row use the platform's simple list layouts and are reused when the list passes
 * them back.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Results of the old Quran search: one group per section title, the matching ayahs under it with
 * every occurrence of the searched word highlighted.
 */
public class QuranSearchAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> titles;
    /**
     * Keyed by the strings in titles; a title with no entry here gets no children.
     */
    private final HashMap<String, List<Ayah>> details;
    private final String query;

    public QuranSearchAdapter(Context context, List<String> titles, HashMap<String, List<Ayah>> details, String query) {
        this.context = context;
        this.titles = titles;
        this.details = details;
        // A null query becomes empty, which switches the highlighting off. Trimming means spaces
        // around the search text do not stop matches.
        this.query = query == null ? "" : query.trim();
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Ayah> items = details.get(titles.get(groupPosition));
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return details.get(titles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids come from the ayah ids, so they stay fixed while the data does, as
        // hasStableIds below declares.
        return ((Ayah) getChild(groupPosition, childPosition)).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        Ayah ayah = (Ayah) getChild(groupPosition, childPosition);
        // A null text is shown as an empty row.
        String text = ayah.getText() == null ? "" : ayah.getText();
        SpannableString spannable = new SpannableString(text);
        if (!query.isEmpty()) {
            // Each search resumes just past the previous match, so matches never overlap. In
            // "aaaa" the query "aa" marks 0..2 and 2..4, and in "aaa" it marks only 0..2.
            int index = text.indexOf(query);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.RED), index, index + query.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(query, index + query.length());
            }
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(spannable);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
