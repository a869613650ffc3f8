/*
 * Supplies a ViewPager with one rounded image page per entry of a JSON array, loading each entry's
 * URL-decoded "banner" value through Glide and passing taps to an optional listener. The pager
 * calls getCount, then instantiateItem for each page it shows. That method adds the inflated root
 * to the container and returns that same view as the page key, which isViewFromObject compares by
 * identity and destroyItem removes again. Glide is bound only if the activity was usable at
 * construction; otherwise pages are built without images.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import json.JsonReadException;
import json.UncheckedJsonArray;

import net.ixnolio.mcb.R;

public class BannerPagerAdapter extends PagerAdapter{
    public final UncheckedJsonArray banners;
    public final LayoutInflater inflater;
    /**
     * Left null when the activity is null or already finishing, in which case instantiateItem
     * skips the image load.
     */
    public RequestManager glide;
    public BannerPagerAdapter(AppCompatActivity activity, UncheckedJsonArray banners) {
        this.banners = banners;
        inflater = LayoutInflater.from(activity);
        if(activity!=null && !activity.isFinishing())
            glide = Glide.with(activity);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.rounded_imageview, null);
        ImageView bannerView = root.findViewById(R.id.image);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The position is captured per page, so a tap reports the index this page was built for.
        root.findViewById(R.id.card).setOnClickListener(v -> BannerPagerAdapter.this.onBannerClick(position,v));
        try {
            // Stored URLs are percent-encoded, so for example "%3A%2F%2F" becomes "://" before
            // Glide sees the address.
            String url = URLDecoder.decode(banners.getItem(position).getValue("banner"), "UTF-8");
            if(glide!=null)
                glide.load(url).into(bannerView);
        } catch (JsonReadException | UnsupportedEncodingException | IllegalArgumentException e) {
            // A missing key, bad JSON or a malformed percent-escape is only logged; the page is
            // still added, just without an image.
            e.printStackTrace();
        }
        // PagerAdapter leaves attaching the page to the adapter, and the returned root is the
        // object the pager later hands to isViewFromObject and destroyItem.
        container.addView(root);
        return root;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object is the view itself, so identity is enough.
        return o == view;
    }

    @Override
    public int getCount() {
        return banners.getCount();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((FrameLayout)object);
    }

    /* Listener Handler */
    public interface BannerClickListener{
        void onBannerSelected(int position);
    }
    public BannerClickListener listener;
    public void setListener(BannerClickListener listener){
        this.listener = listener;
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void onBannerClick(int position, View v) {
        if(listener!=null)
            listener.onBannerSelected(position);
    }
}
