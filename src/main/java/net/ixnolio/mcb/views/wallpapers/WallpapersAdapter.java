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

import com.bumptech.glide.l_2;
import com.squareup.picasso.t_2;

import java.util.ArrayList;

import app.core.FontHelper;

import net.ixnolio.mcb.R;

import events.WallpaperItem;

/**
 * Binds the mixed list of categories and wallpapers. The item type serves as the view type, so
 * each row gets the matching holder.
 */
public class WallpapersAdapter extends RecyclerView.h_2<RecyclerView.e0_2> {

    public WallpapersAdapter(Context context, ArrayList<WallpaperItem> items) {
        glide = com.bumptech.glide.c_2.t(context);
        inflater = LayoutInflater.from(context);
        // The list is kept, not copied. The owner appends to it and then refreshes the adapter.
        this.items = items;
        typeface = FontHelper.getMediumTypeface(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int f() {
        return this.items.size();
    }

    @Override
    public int h(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.e0_2 p(ViewGroup parent, final int viewType) {
        // Any type other than TYPE_CATEGORY gets the wallpaper layout.
        if (viewType == WallpaperItem.TYPE_CATEGORY) {
            View view = this.inflater.inflate(R.layout.wallpaper_category_list_item, parent, false);
            return new CategoryViewHolder(view);
        } else {
            View view = this.inflater.inflate(R.layout.wallpapers_adapter_item, parent, false);
            return new WallpaperViewHolder(view);
        }
    }

    @Override
    public void n(RecyclerView.e0_2 holder, final int position) {
        WallpaperItem item = items.get(position);
        // The holder cast matches the layout chosen above for the same item type.
        if (item.getType() == WallpaperItem.TYPE_WALLPAPER) {
            WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) holder;
            this.glide.w(item.getImage()).B0(wallpaperHolder.image);
            // The position is captured at bind time and passed to the listener as an index into
            // items.
            wallpaperHolder.card.setOnClickListener(view -> onWallpaperClicked(position, view));
        } else {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            t_2.g()
                    .j(item.getThumbnail())
                    .d(categoryHolder.image);
            categoryHolder.title.setText(item.getTitle());
            categoryHolder.card.setOnClickListener(view -> onCategoryClicked(position, view));
        }
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    private void onCategoryClicked(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    private void onWallpaperClicked(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }


    public class WallpaperViewHolder extends RecyclerView.e0_2 {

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
     * This is an inner class so it can use the adapter's typeface, which the constructor sets
     * before any holder is created.
     */
    public class CategoryViewHolder extends RecyclerView.e0_2 {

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


    public l_2 glide;
    public LayoutInflater inflater;
    public ArrayList<WallpaperItem> items;
    public OnItemClickListener listener;
    public Typeface typeface;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
