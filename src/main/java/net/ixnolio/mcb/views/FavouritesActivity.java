/*
 * Lists the user's favourite scripts read from the local store and opens the script viewer for a
 * tapped item. The store is opened, queried and closed before the list is built, so the adapter
 * and the click handler share one in-memory list. An empty list reveals an alert view, and the
 * list view stays empty.
 */
package net.ixnolio.mcb.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer;

import app.base.BaseActivity;

import app.adapters.FavouritesAdapter;

import app.calendar.events.FavouriteScript;
import app.calendar.events.UserDataStore;

public class FavouritesActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyledTitle(getResources().getString(R.string.quran_bookmark));
        enableHomeAsUp();
        setContentView(R.layout.activity_favourites);

        UserDataStore dstore = new UserDataStore(this);
        dstore.openFavouritesDb();
        ArrayList<FavouriteScript> favouriteList = dstore.getScriptFavourites();
        dstore.closeDatabase();

        if(favouriteList.size() == 0){
            findViewById(R.id.alert).setVisibility(View.VISIBLE);
        }

        ListView listview = findViewById(R.id.listview);
        FavouritesAdapter adapter = new FavouritesAdapter(this, favouriteList);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener((parent, view, position, id) -> openItemDetails(favouriteList,parent,view,position,id));

    }

    /**
     * Position indexes the same list given to the adapter, so the tapped row maps to its script;
     * only the script id is sent, under the extra key "id", for the viewer to load.
     */
    private void openItemDetails(ArrayList<FavouriteScript> favouriteList,AdapterView<?> parent, View view, int position, long id) {

        //now load a new instance to show the selected item
        FavouriteScript selectedScript = favouriteList.get(position);

        Intent detailsIntent = new Intent(this, ScriptsContentViewer.class);
        detailsIntent.putExtra("id",selectedScript.getScriptId());
        startActivity(detailsIntent);

    }
}
