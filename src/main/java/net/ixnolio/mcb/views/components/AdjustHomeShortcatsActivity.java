package net.ixnolio.mcb.views.components;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapters.ShortcutAdapter;
import app.base.BaseActivity;
import app.core.FontHelper;
import app.calendar.events.HomeMenuEntry;
import app.calendar.events.MenuItemList;

import net.ixnolio.mcb.R;

import android.preference.PreferenceManager;

// activity of adjusting home shortcats
public class AdjustHomeShortcatsActivity extends BaseActivity {


    /**
     * Holds the "app_shortcats" string set of selected menu indices, each stored as its decimal
     * string.
     */
    public SharedPreferences prefs;


    // views
    public RecyclerView shortcutList;

    // list item listener
    public final ShortcutAdapter.ShortcutClickListener listener = this::onItemToggled;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.home_adjust_shortcats_layout);
        hideActionBar();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Setting Preview caption
        ((TextView) findViewById(R.id.adjust_shortcat_preview_caption_textview)).setTypeface(FontHelper.getMediumTypeface(this));


        // shortcut list view
        shortcutList = findViewById(R.id.adjust_shortcat_list);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        shortcutList.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // The layout manager is set before populateList attaches the adapter, so rows can be laid
        // out.
        shortcutList.setLayoutManager(mLayoutManager);


        // load shortcat list from storage
        populateList();

    }


    // get changed item
    private void onItemToggled(HomeMenuEntry item) {
        // toggle enabled value
        toggleShortcut(item.getIndex());

        // re-populate shortcut list
        populateList();
    }


    // add or remove shortcut
    public final void toggleShortcut(int menuItemIndex) {

        // load current selected shortcuts (a copy, the stored set must not be modified)
        Set<String> selectedIndexes = new HashSet<String>(loadSelectedShortcuts());

        // Indices are compared as strings because SharedPreferences stores sets of strings only.
        boolean alreadySelected = selectedIndexes.contains(String.valueOf(menuItemIndex));

        // remove if already selected or add if not exists
        if (alreadySelected) selectedIndexes.remove(String.valueOf(menuItemIndex));
        else selectedIndexes.add(String.valueOf(menuItemIndex));


        // persist
        SharedPreferences.Editor editor = prefs.edit();
        // apply updates the in-memory preferences at once, so the populateList call that follows
        // already sees the new set.
        editor.putStringSet("app_shortcats", selectedIndexes);
        editor.apply();

    }


    // load selected shortcuts
    public final Set<String> loadSelectedShortcuts() {

        // set default values
        Set<String> selectedIndexes = new HashSet<String>();
        selectedIndexes.add("0");
        selectedIndexes.add("1");
        selectedIndexes.add("2");
        selectedIndexes.add("3");

        // The defaults "0" to "3" are used only while the key is absent; a stored empty set stays
        // empty.
        return prefs.getStringSet("app_shortcats", selectedIndexes);
    }


    // populate shortcut list
    public final void populateList() {

        // load selected shortcuts from storage..
        Set<String> appShortcuts = loadSelectedShortcuts();

        ArrayList<HomeMenuEntry> entries = new ArrayList<HomeMenuEntry>();
        List<HomeMenuEntry> currentEntries = new ArrayList<HomeMenuEntry>();
        List<HomeMenuEntry> availableEntries = new ArrayList<HomeMenuEntry>();

        // load app menu list..
        MenuItemList menuItemList = new MenuItemList(this);

        // all menu items list
        int menuItemIndex = 0;
        // An item's index is its position in this iteration, so stored indices stay meaningful
        // only while MenuItemList keeps its order.
        for (MenuItemList.FeatureItem menuItem : menuItemList) {

            // check if item is enabled
            if (appShortcuts.contains(String.valueOf(menuItemIndex))) {
                currentEntries.add(new HomeMenuEntry(menuItem, true, menuItemIndex));
            }
            else {
                availableEntries.add(new HomeMenuEntry(menuItem, false, menuItemIndex));
            }

            menuItemIndex++; // next one
        }

        // preview menu (current state)
        entries.add(new HomeMenuEntry(getResources().getString(R.string.adjust_shortcats_edit_current_list)));
        // Resulting order: header, selected items, header, unselected items, each group in menu
        // order.
        entries.addAll(currentEntries);

        // ability to add new menu items to home screen
        entries.add(new HomeMenuEntry(getResources().getString(R.string.adjust_shortcats_add_to_list)));
        entries.addAll(availableEntries);


        // populate
        ShortcutAdapter shortcutAdapter = new ShortcutAdapter(this, entries);
        shortcutAdapter.setListener(listener);  // setting defined listener instance
        // A new adapter is built on every toggle, so the whole list is redrawn and the moved item
        // changes group.
        shortcutList.setAdapter(shortcutAdapter);
    }



}
