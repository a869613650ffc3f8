/*
 * Feeds a RecyclerView with home menu entries of two kinds, chosen by each entry's type: type 1
 * becomes a shortcut card with a coloured oval icon and a title, and any other type becomes a
 * plain centred text row. getItemViewType returns the entry's type, onCreateViewHolder turns that
 * type into the matching holder, and onBindViewHolder checks the same type again before casting,
 * so the two must agree. Card taps go to the listener given to setListener. The typeface and
 * resources are fetched once in the constructor and shared by all holders.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.calendar.events.HomeMenuEntry;
import app.calendar.events.MenuItemList;
import app.core.FontHelper;

import net.ixnolio.mcb.R;

public class ShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final ArrayList<HomeMenuEntry> items;
    public ShortcutClickListener listener;
    public final Resources resources;
    public final Typeface typeface;

    public ShortcutAdapter(Context context, ArrayList<HomeMenuEntry> shortcuts){
        typeface = FontHelper.getMediumTypeface(context);
        items = shortcuts;
        // The inflater comes from the system service rather than LayoutInflater.from; both give an
        // inflater bound to this context.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = context.getResources();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView;
        RecyclerView.ViewHolder holder;
        // Here i is the view type from getItemViewType, not a position.
        if(i==1) {
            // Inflating with the parent but attachToRoot false gives the item the parent's layout
            // params, while leaving the actual attaching to RecyclerView.
            itemView = inflater.inflate(R.layout.adjust_shortcat_list_item, viewGroup, false);
            holder = new ShortcutViewHolder(itemView);
        }else{
            itemView = inflater.inflate(R.layout.textview_center_small_padding, viewGroup, false);
            holder = new TextViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an entry of type 1 gets a ShortcutViewHolder, and an entry of type 0 or 2
        // gets a TextViewHolder.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int i) {
        final HomeMenuEntry currentItem = items.get(i);
        MenuItemList.FeatureItem menuItem = currentItem.getMenuItem();
        if(currentItem.getType()== 1) {
            ShortcutViewHolder holder = (ShortcutViewHolder) baseHolder;
            // A new oval is built on each bind so every card gets its own colour from the entry's
            // colour resource.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(resources.getColor(menuItem.colorRes));
            holder.icon.setBackground(shape);
            holder.titleView.setText(resources.getText(menuItem.titleRes));
            holder.icon.setImageResource(menuItem.iconRes);
            // The final entry is captured per bind, so a recycled holder reports the entry it was
            // last bound to.
            holder.card.setOnClickListener(v -> onShortcutClick(currentItem, v));
            // Header entries get a dark red plus card with a remove icon; the icon is changed only
            // if the card holds a view tagged "icon".
            if(currentItem.isHeader()){
                holder.plusCard.setCardBackgroundColor(
                        resources.getColor(R.color.bpDarker_red));
                ImageView icon = holder.plusCard.findViewWithTag("icon");
                if(icon!=null)
                    icon.setImageResource(R.drawable.round_remove_white_36dp);
            }

        }else{
            ((TextViewHolder)baseHolder).titleView.setText(currentItem.getTitle());
        }

    }

    private void onShortcutClick(HomeMenuEntry item,View view){
        // Requires setListener to have been called before any card can be tapped; the view
        // argument is not used.
        listener.onShortcutSelected(item);
    }

    public void setListener(ShortcutClickListener listener) {
        this.listener = listener;
    }

    /**
     * An inner (non-static) class, so it can reach the adapter's shared typeface.
     */
    public class ShortcutViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public CardView card,plusCard;
        public TextView titleView;
        public View root;
        public ShortcutViewHolder(View root){
            super(root);
            this.root = root;
            titleView = root.findViewById(R.id.light_list_textview);
            titleView.setTypeface(typeface);
            plusCard = root.findViewById(R.id.plus_card);
            icon = root.findViewById(R.id.imageView12);
            card = root.findViewById(R.id.card);
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextViewHolder(View root){
            super(root);
            // The whole item layout is cast to TextView, so the root of that layout must itself be
            // a TextView.
            titleView= (TextView) root;
            titleView.setTypeface(typeface);
        }
    }

    public interface ShortcutClickListener{
        void onShortcutSelected(HomeMenuEntry entry);
    }
}
