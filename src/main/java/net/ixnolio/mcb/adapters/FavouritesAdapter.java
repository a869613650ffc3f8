/*
 * Shows favourite scripts as card rows, one per FavouriteItem, and lets each row's button toggle
 * whether that script is stored as a favourite. The constructor opens a BookmarksDataSource that
 * stays open for the adapter's lifetime and is shared by every row's click listener. getView tags
 * each button with its Script, and the listener reads that tag back to decide whether to favourite
 * or unfavourite.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.aljiachi.shakeit.Animate;
import net.aljiachi.shakeit.ShakeIt;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.data.BookmarksDataSource;
import net.ixnolio.mcb.data.FavouriteItem;
import net.ixnolio.mcb.tools.Fonts;
import net.ixnolio.mcb.views.scripts.Script;

public class FavouritesAdapter extends BaseAdapter {

    private ArrayList<FavouriteItem> favouriteItems;
    private LayoutInflater inflater;
    private BookmarksDataSource dataSource;
    private Context context;

    public FavouritesAdapter(Context context, ArrayList<FavouriteItem> favouriteItems) {
        this.context = context;
        dataSource = new BookmarksDataSource(context);
        dataSource.open();
        this.favouriteItems = favouriteItems;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return favouriteItems.size();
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
        // A new row is inflated on every call, so the recycled view passed in is not used.
        View v = inflater.inflate(R.layout.favourite_list_item_view, null);
        FavouriteItem item = favouriteItems.get(i);
        TextView textView = v.findViewById(R.id.title);
        textView.setText(item.getScript().getTitle());
        textView.setTypeface(Fonts.secondaryFont(context));
        CardView btn = v.findViewById(R.id.favourite_btn);
        // The Script rides on the button's tag, so the listener can tell which row was clicked
        // without capturing the position.
        btn.setTag(item.getScript());
        btn.setOnClickListener(v1 -> {
            Script script = (Script) v1.getTag();
            // The icon is found by the string tag "icon" inside the clicked card, so the row
            // layout must carry that tag on its ImageView.
            ImageView icon = (ImageView) v1.findViewWithTag("icon");
                // The stored state decides the direction: a script that is not yet favourited is
                // added and tinted gold; otherwise it is removed and tinted gray.
                if (!dataSource.checkIfScriptFavourited(script)) {
                    dataSource.favouriteScript(script);
                    icon.setColorFilter(context.getResources().getColor(R.color.light_gold));
                }else {
                    dataSource.unfavouriteScript(script);
                    icon.setColorFilter(context.getResources().getColor(R.color.gray));
                }
            ShakeIt.play(Animate.BounceIn).setDuration(400).on(v1);
        });

        return v;
    }
}
