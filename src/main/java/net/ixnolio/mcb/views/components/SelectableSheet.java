/*
 * Bottom sheet that shows a title over a vertical list of tappable rows, each with a text, an icon
 * and a click callback. Callers add items before the sheet is shown; three parallel lists hold the
 * titles, icons and listeners, and onCreateView inflates one row per title and pairs it with the
 * icon and listener at the same index. A tap goes through onItemClick to the listener at that
 * index, then the sheet closes unless keepOpen is set.
 */
package net.ixnolio.mcb.views.components;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import net.ixnolio.mcb.R;

import app.core.FontHelper;

public class SelectableSheet extends BottomSheetDialogFragment {

    public boolean keepOpen = false ;
    public String title ;
    /**
     * Set only by the Context constructor; it lets string-resource items be resolved before the
     * fragment is attached.
     */
    public Resources resources;
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<Integer> iconResIds = new ArrayList<>();
    public final ArrayList<ItemClickListener> listeners = new ArrayList<>();

    /**
     * The listener receives the whole item row, not the tapped card. Afterwards the sheet closes
     * unless keepOpen is set, and only when isAdded() is true.
     */
    private void onItemClick(int index, View root , View view) {
        ItemClickListener listener = listeners.get(index);
        if(listener != null) listener.onClick(root);
        if(!keepOpen && isAdded())  dismissAllowingStateLoss();
    }
    public SelectableSheet(String title, Context c){
        this.title = title ;
        resources = c.getResources();
    }
    /**
     * The public no-arg constructor is what the fragment framework uses on recreation; title and
     * items then start empty.
     */
    public SelectableSheet(){

    }
    /**
     * The title is resolved at once; when resources is null no title is added, yet the icon and
     * listener still are, and rows are built from titles only.
     */
    public void addItem(Integer titleResourceId  , int iconResId, ItemClickListener listener){
        if(resources != null)
            titles.add(resources.getString(titleResourceId));
        iconResIds.add(iconResId);
        listeners.add(listener);
    }
    public void addItem(String title , int iconResId , ItemClickListener listener){
        titles.add(title);
        iconResIds.add(iconResId);
        listeners.add(listener);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.selectable_sheet_view_layout, container);
        TextView titleText = root.findViewById(R.id.title);
        titleText.setText(title);
        titleText.setTypeface(FontHelper.getMediumTypeface(getContext()));
        LinearLayout layout =  root.findViewById(R.id.list);
        int i = 0 ;
        // Rows follow titles; icon and listener are taken by the same index i.
        for (String item  : titles) {
            View itemView = inflater.inflate(R.layout.selectable_sheet_item_view, null);
            TextView itemTitle = itemView.findViewById(R.id.item_title);
            // The tags let the row passed to the listener be searched with findViewWithTag for its
            // title and icon.
            itemTitle.setTag("title");
            ImageView itemIcon = itemView.findViewById(R.id.item_icon);
            itemIcon.setTag("icon");
            itemTitle.setText(item);
            itemTitle.setTypeface(FontHelper.getRegularTypeface(getContext()));
            itemIcon.setImageResource(iconResIds.get(i));
            // Final copy of i for the lambda, since i changes on each pass of the loop.
            int index = i ;
            itemView.findViewById(R.id.item_card).setOnClickListener(view-> onItemClick(index, itemView, view));
            layout.addView(itemView);
            i++;
        }
        return root;
    }

    public interface ItemClickListener {
        void onClick(View view);
    }
}
