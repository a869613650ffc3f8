/*
 * Shows saved Quran bookmarks as an expandable list grouped by surah. loadBookmarks reads which
 * surah ids have bookmarks and resolves each id to a name in the app language. It then fetches
 * that surah's bookmarks and installs a fresh adapter. It runs once when the view is created and
 * again after every deletion. A child tap resolves the bookmark's ayah and opens ShowSoraActivity
 * at it, while a long press on a child asks for confirmation before deleting. Both data sources
 * are opened just around each query and closed again.
 */
package net.ixnolio.mcb.views.quran;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.ShowSoraActivity;
import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.adapters.QuranBookmarksAdapter;
import net.ixnolio.mcb.data.BookmarksDataSource;
import net.ixnolio.mcb.data.QuranBookmark;
import net.ixnolio.mcb.tools.Utiles;

public class QuranBookmarksFragment extends Fragment {

    /**
     * Used for surah names and for ayah lookup, opened and closed around each use.
     */
    private CommentsDataSource datasource;
    private BookmarksDataSource bookmarksDataSource;
    private ExpandableListView listView;
    /**
     * The container that receives the empty-state view when there are no bookmarks.
     */
    private RelativeLayout mainLayout ;

    /**
     * Rebuilds the sections and the map from scratch on each call and replaces the adapter, so it
     * can be called again after any change.
     */
    private void loadBookmarks() {

        //preparing data for adapter
        HashMap<String, List<QuranBookmark>> bookmarksList = new HashMap<>();
        bookmarksDataSource.open();
        List surahsIDs = bookmarksDataSource.getQuranBookmarksSections();
        bookmarksDataSource.close();

        List<String> bookmarkSections = new ArrayList<>();

        datasource.open();
        // datasource stays open for the whole loop, while bookmarksDataSource is reopened and
        // closed for each surah.
        for (int i =0; i < surahsIDs.size(); i++) {
            String surahName = datasource.getSurahNameById((Integer) surahsIDs.get(i), Utiles.appLang(getContext()));
                    // The section is added even when the name is null, but the map only gets an
                    // entry for non-null names.
                    bookmarkSections.add(surahName);
                    if ( surahName != null) {
                        bookmarksDataSource.open();
                        List bookmarks = bookmarksDataSource.getQuranBookmarks( (Integer) surahsIDs.get(i));
                        bookmarksDataSource.close();
                        List<QuranBookmark> bm = new ArrayList<>();
                        for ( int j=0; j < bookmarks.size(); j++) {
                            bm.add( (QuranBookmark) bookmarks.get(j) );
                        }
                        // The map is keyed by surah name, so a later id that resolves to the same
                        // name replaces the earlier bookmarks.
                        bookmarksList.put( surahName, bm);
                    }
        }
        datasource.close();
        QuranBookmarksAdapter adapter = new QuranBookmarksAdapter( getContext(), bookmarkSections, bookmarksList );
        listView.setAdapter(adapter);

        // The first group is expanded when any sections exist. Otherwise the empty-state view is
        // queued through post on the container.
        if ( bookmarkSections.size() > 0 ) {
            listView.expandGroup(0);
        } else {
            mainLayout.post(()-> {
                View no_bookmarks = getLayoutInflater().inflate( R.layout.no_bookmarks_alert_view, null );
                mainLayout.addView( no_bookmarks );
                // The posted runnable can run after the fragment has lost its context, so the font
                // is applied only while a context exists.
                if ( getContext() != null ) {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "droidsans.ttf");
                    TextView ta = no_bookmarks.findViewById(R.id.textView6);
                    ta.setTypeface(typeface);
                }

            });
        }
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {

        datasource = new CommentsDataSource(getContext());
        bookmarksDataSource = new BookmarksDataSource(getContext());
        View root = inflater.inflate(R.layout.fragment_quran_bookmarks, container, false);
        listView = root.findViewById(R.id.bookmarks_list);
        mainLayout = root.findViewById(R.id.bookmarks_fragment_conterner);
        loadBookmarks();
        listView.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
            ExpandableListAdapter adapter = parent.getExpandableListAdapter();
            QuranBookmark bookmark = (QuranBookmark) adapter.getChild(groupPosition, childPosition);
            datasource.open();
            Ayah aya =  datasource.getAyahById (  bookmark.getAyahId() );
            datasource.close();
            // If the ayah id no longer resolves, the tap does nothing. Returning false leaves the
            // click unconsumed.
            if ( aya != null ) {
                Intent i = new Intent(getContext(), ShowSoraActivity.class);
                i.putExtra("sora_id", aya.getSora());
                i.putExtra("autoPlay", false);
                i.putExtra("ayah", aya.getNum());
                startActivity(i);
            }
            return false;
        });


        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            if ( getActivity() == null ) return false;
            // The id is treated as a packed position, and only child rows get the delete dialog.
            long packedPosition = ExpandableListView.getPackedPositionType(id);
            if (packedPosition == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                ExpandableListView list = (ExpandableListView) parent;
                ExpandableListAdapter adapter = list.getExpandableListAdapter();
                // Converts the flat list position into a packed group/child position, so the
                // bookmark can be fetched from the adapter.
                long pos = list.getExpandableListPosition(position);
                int childPosition = ExpandableListView.getPackedPositionChild(pos);
                int groupPosition = ExpandableListView.getPackedPositionGroup(pos);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); // Context from Activity or View

                // Add the buttons
                builder.setMessage(getResources().getString(R.string.delete_bookmark_alert))
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        // The bookmark is looked up from the adapter captured at long-press time,
                        // when the user confirms.
                        QuranBookmark bookmark = (QuranBookmark) adapter.getChild(groupPosition, childPosition);
                        bookmarksDataSource.open();
                        bookmarksDataSource.deleteQuranBookmark(bookmark);
                        bookmarksDataSource.close();
                        // Reloading rebuilds the adapter so the deleted bookmark disappears from
                        // the list.
                        loadBookmarks();
                        dialog.dismiss();
                    })
                    .setNegativeButton( getResources().getString(R.string.picker_cancel), (dialog, which) -> {
                        dialog.dismiss();
                    });


                AlertDialog dialog = builder.create();
                dialog.show();
                // Returning true consumes the long press. Group rows fall through to false.
                return true;
            }
            return false;
        });

        return root;
    }

}
