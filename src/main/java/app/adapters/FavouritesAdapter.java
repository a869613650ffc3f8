/*
 * Lists favourite scripts as rows, each with a title and a button that toggles that script's
 * favourite state in the user data store. getView stores the ScriptItem as the button's tag, and
 * toggleFavourite reads it back from the clicked view. Each toggle opens the favourites database,
 * checks the current state and flips it, recolours the icon gold when added or gray when removed,
 * closes the database and plays a bounce animation. A toggle never changes the items list, so this
 * adapter keeps the row of a script that was just unfavourited.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import animation.AnimateHelper;
import animation.AnimationType;
import app.calendar.events.FavouriteScript;
import app.calendar.events.UserDataStore;
import app.core.FontHelper;
import app.scripts.ScriptItem;

import net.ixnolio.mcb.R;

public class FavouritesAdapter extends BaseAdapter {
    public Context context;
    /**
     * One store per adapter, opened and closed around each single toggle rather than held open.
     */
    public UserDataStore favouritesManager;
    public ArrayList<FavouriteScript> items;

    public LayoutInflater inflater;

    public FavouritesAdapter(Context c, ArrayList<FavouriteScript> items){
        context = c;
        favouritesManager = new UserDataStore(c);
        this.items = items;
        inflater = LayoutInflater.from(c);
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
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is not reused; every call inflates a new row.
        View root = inflater.inflate(R.layout.favourite_list_item_view,null);
        FavouriteScript item = items.get(i);
        TextView titleView = root.findViewById(R.id.title);
        titleView.setText(item.getScript().getTitle());
        titleView.setTypeface(FontHelper.getRegularTypeface(context));
        CardView favouriteBtn = root.findViewById(R.id.favourite_btn);
        // The tag carries the script to toggleFavourite, which has only the clicked view to work
        // from.
        favouriteBtn.setTag(item.getScript());
        favouriteBtn.setOnClickListener(this::toggleFavourite);
        return root;
    }

    private void toggleFavourite(View v) {
        ScriptItem scriptItem = (ScriptItem) v.getTag();
        // The row layout must tag the button's image view "icon" for the recolouring to reach it.
        ImageView icon = (ImageView) v.findViewWithTag("icon");
        // Must be opened before the favourite check; the close after both branches pairs with it.
        favouritesManager.openFavouritesDb();
        // Not yet favourite means add and turn gold; already favourite means remove and turn gray.
        if(!favouritesManager.isScriptFavourite(scriptItem)){
            favouritesManager.addScriptFavourite(scriptItem);
            icon.setColorFilter(context.getResources().getColor(R.color.light_gold));
        }else{
            favouritesManager.removeScriptFavourite(scriptItem);
            icon.setColorFilter(context.getResources().getColor(R.color.gray));
        }
        favouritesManager.closeDatabase();
        AnimateHelper.create(AnimationType.BounceIn)
                .duration(400)
                .animate(v);
    }
}
