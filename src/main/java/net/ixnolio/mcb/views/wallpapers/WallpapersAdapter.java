/*
 * A RecyclerView adapter that draws the activity's shared item list with two row layouts chosen by
 * item type. Category rows show a cover loaded through Picasso and a title in the medium typeface,
 * while wallpaper rows show only an image loaded through Glide. Both row kinds report clicks by
 * adapter position to the single listener the activity sets. The list is held by reference, so the
 * caller appends to it and then notifies the adapter.
 */
package net.ixnolio.mcb.views.wallpapers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.core.FontHelper;

import net.ixnolio.mcb.R;

import app.calendar.events.WallpaperItem;

public class WallpapersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The Glide request manager is bound to the given context, and the typeface is fetched once
     * here for every category title.
     */
    public WallpapersAdapter(Context context, ArrayList<WallpaperItem> items) {
        glide = Glide.with(context);
        inflater = LayoutInflater.from(context);
        this.items = items;
        typeface = FontHelper.getMediumTypeface(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item type itself, so onCreateViewHolder and onBindViewHolder agree
        // on which holder a position gets.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Only TYPE_CATEGORY gets the category layout; every other type falls to the wallpaper
        // layout.
        if (viewType == WallpaperItem.TYPE_CATEGORY) {
            View view = this.inflater.inflate(R.layout.wallpaper_category_list_item, parent, false);
            return new CategoryViewHolder(view);
        } else {
            View view = this.inflater.inflate(R.layout.wallpapers_adapter_item, parent, false);
            return new WallpaperViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WallpaperItem item = items.get(position);
        // The holder cast relies on getItemViewType having returned this same item's type when the
        // holder was created.
        if (item.getType() == WallpaperItem.TYPE_WALLPAPER) {
            WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) holder;
            this.glide.load(item.getImage()).into(wallpaperHolder.image);
            // The click listener keeps the position captured at bind time.
            wallpaperHolder.card.setOnClickListener(view -> onWallpaperClicked(position, view));
        } else {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            Picasso.get()
                    .load(item.getImage())
                    .into(categoryHolder.image);
            categoryHolder.title.setText(item.getTitle());
            categoryHolder.card.setOnClickListener(view -> onCategoryClicked(position, view));
        }
    }

    private void onCategoryClicked(int position, View view) {
        // With no listener set, clicks are ignored.
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    private void onWallpaperClicked(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }


    public class WallpaperViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public View root;

        public CardView card;

        public WallpaperViewHolder(View root) {
            super(root);

            this.card = root.findViewById(R.id.card);
            this.root = root;
            this.image = root.findViewById(R.id.image);
        }
    }

    /**
     * An inner class so its constructor can read the adapter's typeface for the title.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public View root;
        public CardView card;

        public CategoryViewHolder(View root) {
            super(root);
            this.root = root;
            this.title = root.findViewById(R.id.title);
            this.title.setTypeface(typeface);
            this.image = root.findViewById(R.id.image);
            this.card = root.findViewById(R.id.card);
        }

    }


    public RequestManager glide;
    public LayoutInflater inflater;
    public ArrayList<WallpaperItem> items;
    public OnItemClickListener listener;
    public Typeface typeface;

    /**
     * Receives the adapter position; the activity maps it back to its items list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
