/*
 * Groups come from the sections list, and each group's children come from the bookmarks map keyed
 * by that section name; both are read through childrenOf. Group and child rows share one layout. A
 * group row shows + or − in the number field, the section name and its child count. A child row
 * shows the ayah label with its number, and the section name as subtitle.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.data.QuranBookmark;
import net.ixnolio.mcb.tools.Fonts;
import net.ixnolio.mcb.tools.Utiles;

/**
 * Ayah bookmarks grouped by surah (QuranBookmarksFragment): one group per surah name, its
 * bookmarks as children, shown by ayah id.
 */
public class QuranBookmarksAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> sections;
    private final HashMap<String, List<QuranBookmark>> bookmarks;

    public QuranBookmarksAdapter(Context context, List<String> sections, HashMap<String, List<QuranBookmark>> bookmarks) {
        this.context = context;
        this.sections = sections;
        this.bookmarks = bookmarks;
    }

    private List<QuranBookmark> childrenOf(int groupPosition) {
        // Returns null when the map has no entry for the section.
        return bookmarks.get(sections.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<QuranBookmark> children = childrenOf(groupPosition);
        // A missing entry counts as 0 children, so such a group expands to nothing.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are bookmark ids rather than positions.
        return childrenOf(groupPosition).get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        // The ids are reported as not stable, so the list does not rely on them surviving a data
        // change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Groups and children inflate the same row layout and reuse it through convertView.
            view = LayoutInflater.from(context).inflate(R.layout.quran_index_list_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.number)).setText(isExpanded ? "−" : "+");
        TextView title = view.findViewById(R.id.title);
        title.setText(sections.get(groupPosition));
        // Fonts.mainFont is applied on every bind, whether the view is recycled or new.
        title.setTypeface(Fonts.mainFont(context));
        ((TextView) view.findViewById(R.id.sub_title)).setText(Utiles.numToString(getChildrenCount(groupPosition), context));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.quran_index_list_item, parent, false);
        }
        // The bookmark is looked up by position. The number field is then cleared so a child row
        // shows no + or − marker.
        QuranBookmark bookmark = childrenOf(groupPosition).get(childPosition);
        ((TextView) view.findViewById(R.id.number)).setText("");
        TextView title = view.findViewById(R.id.title);
        // A bookmark with ayah id 7, for example, shows the ayah string, a space and
        // numToString(7).
        title.setText(context.getString(R.string.ayah) + " " + Utiles.numToString(bookmark.getAyahId(), context));
        title.setTypeface(Fonts.mainFont(context));
        ((TextView) view.findViewById(R.id.sub_title)).setText(sections.get(groupPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
