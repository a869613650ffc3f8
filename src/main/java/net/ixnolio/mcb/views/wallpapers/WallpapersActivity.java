/*
 * Shows a three-column grid of wallpaper categories and wallpapers, fetched page by page from the
 * host API, either from the index or from the category given by the "catId" extra. loadPage starts
 * a JSON request, parseResponse turns the reply into items and posts them to the UI thread, and
 * onDataLoaded refreshes the grid and clears the loading flag. items feeds the grid with
 * categories first, and wallpapers holds only the wallpapers for the full-screen viewer;
 * categoryCount converts between their positions. Scrolling to the last item requests the next
 * page, and tapping a category opens another instance of this activity for it.
 */
package net.ixnolio.mcb.views.wallpapers;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetor.hqcore.common.NetworkUtils;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.core.AppUtils;
import app.core.FontHelper;
import app.calendar.events.WallpaperItem;
import json.JsonReadException;
import json.UncheckedJsonArray;
import json.UncheckedJsonObject;
import net.ixnolio.mcb.R;
import app.utils.JsonLoader;
import app.wallpaper.WallpaperViewer;

public class WallpapersActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ArrayList<WallpaperItem> items;
    public ArrayList<WallpaperItem> wallpapers;
    public WallpapersAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallpapers);
        // The "title" extra, sent when a category is opened, replaces the default wallpapers
        // title.
        String intentTitle = getIntent() != null && getIntent().getStringExtra("title") != null
                ? getIntent().getStringExtra("title")
                : getResources().getString(R.string.title_wallpapers);
        setStyledTitle(intentTitle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_mode_forground));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                    getResources().getColor(R.color.dark_mode_forground2))
            );
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // items is the same list object the adapter holds, so parseResponse appends to it instead
        // of replacing it and then notifies the adapter.
        items = new ArrayList<>();
        wallpapers = new ArrayList<>();
        adapter = new WallpapersAdapter(this, items);
        adapter.setOnItemClickListener(this::onItemClicked);

        recyclerView = findViewById(R.id.listview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because the GridLayoutManager set below extends
                // LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // load the next page once the last item is reached
                if (!loading && (manager != null && manager.findLastVisibleItemPosition() == (items.size() - 1))) {
                    // page grows by 24 per load, giving 0, 24, 48 in the URL; loading stays true
                    // until onDataLoaded runs, so more scroll events at the bottom do not start
                    // duplicate requests.
                    page += 24;
                    loadPage();
                    loading = true;
                }

            }
        });

        // Three columns; the scroll listener depends on this being a LinearLayoutManager subtype.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);

        // When offline a banner is added over the content root, but the first page is still
        // requested below.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ViewGroup root = findViewById(android.R.id.content);
            RelativeLayout alertLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.no_internet_alert, null);
            ((TextView) alertLayout.findViewById(R.id.alert)).setTypeface(FontHelper.getBodyTypeface(this));
            root.addView(alertLayout);
        }

        loadPage();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open viewer first and only finishes the activity when none is showing.
        if (viewer != null && viewer.isShowing()) {
            viewer.dismiss();
            return;
        }

        finish();
    }

    public final void loadPage() {
        // A new loader is built per page; the error listener retries that same loader after a
        // delay, and the finish listener shows the check-internet toast.
        JsonLoader loader = new JsonLoader(this);
        loader.setResponseType(JsonLoader.RESPONSE_TYPE_JSON);
        loader.setFinishListener(this::showNoInternetAlert);
        loader.setErrorListener(() -> scheduleRetry(loader));
        loader.setCallback(this::parseResponse);
        // A catId of 0 counts as absent; for example catId 7 on the second page requests
        // wallpapers/cat/7/24, otherwise wallpapers/index/24.
        if (getIntent() != null && getIntent().getIntExtra("catId", 0) != 0) {
            loader.load(
                    AppUtils.buildHostApiUrl("wallpapers/cat/" + getIntent().getIntExtra("catId", 0) + "/" + page)
            );
        } else {
            loader.load(AppUtils.buildHostApiUrl("wallpapers/index/" + page));
        }
    }

    private void parseResponse(UncheckedJsonArray source, UncheckedJsonObject data) throws JsonReadException {
        final ArrayList<WallpaperItem> newItems = new ArrayList<>();
        final ArrayList<WallpaperItem> newWallpapers = new ArrayList<>();
        // Category tiles are read only while categoryCount is 0, so they are added once, at the
        // front of items, and their count becomes the offset openViewer subtracts.
        if (data.has("categories") && categoryCount == 0) {
            categoryCount = data.getArray("categories").length();
            for (int i = 0; i < data.getArray("categories").length(); i++) {
                UncheckedJsonObject category = data.getArray("categories").getObject(i);
                WallpaperItem item = new WallpaperItem();
                item.setId(category.getInt("id"));
                item.setType(WallpaperItem.TYPE_CATEGORY);
                item.setTitle(category.getString("title"));
                item.setImage(category.getString("cover"));
                newItems.add(item);
            }
        }

        for (int i = 0; i < data.getArray("wallpapers").length(); i++) {
            UncheckedJsonObject o = data.getArray("wallpapers").getObject(i);

            WallpaperItem item = new WallpaperItem();
            item.setId(o.getInt("id"));
            item.setDownloads(o.getInt("downloads"));
            item.setHits(o.getInt("hits"));
            item.setType(WallpaperItem.TYPE_WALLPAPER);
            // The wallpaper's tags serve as its title.
            item.setTitle(o.getString("tags"));
            item.setImage(o.getString("file"));
            item.setThumbnail(o.getString("thumbnail"));
            item.setDesigner(o.getString("designer"));
            item.setPreview(o.getString("preview"));

            newItems.add(item);
            newWallpapers.add(item);
        }

        // The new entries, the flag reset and the refresh are posted to the UI thread.
        this.runOnUiThread(() -> {
            items.addAll(newItems);
            wallpapers.addAll(newWallpapers);
            onDataLoaded();
        });
    }

    /**
     * Runs on the UI thread after new items are appended, reopening the scroll trigger for the
     * next page.
     */
    private void onDataLoaded() {
        loading = false;
        adapter.notifyDataSetChanged();
        recyclerView.invalidate();
    }

    private void scheduleRetry(JsonLoader loader) {
        // Posting through the RecyclerView delays the retry by 300 ms and runs it on the UI
        // thread.
        recyclerView.postDelayed(loader::retry, 300L);
    }

    private void showNoInternetAlert() {
        Toast.makeText(this, getString(R.string.check_internet_alert), Toast.LENGTH_SHORT).show();
    }

    /**
     * Grid positions include the category tiles, which all sit before any wallpaper; for example
     * with 5 categories, tapping grid position 7 shows wallpapers entry 2.
     */
    public final void openViewer(int position) {
        hideActionBar();
        viewer = new WallpaperViewer(this, wallpapers);
        // the wallpapers list holds no category entries
        viewer.showWallpaperAt(position - categoryCount);
    }

    /**
     * A category tile starts a new instance of this activity whose loadPage uses the category URL
     * with the clicked id and shows its title.
     */
    private void onItemClicked(int position) {
        WallpaperItem item = items.get(position);
        if (item.getType() == WallpaperItem.TYPE_WALLPAPER) {
            openViewer(position);
            return;
        }

        Intent intent = new Intent(this, WallpapersActivity.class);
        intent.putExtra("catId", item.getId());
        intent.putExtra("title", item.getTitle());
        startActivity(intent);
    }

    /**
     * Set only by openViewer; null until the first wallpaper is opened.
     */
    public WallpaperViewer viewer;
    public boolean loading = false;
    public int page = 0;
    /**
     * Stays 0 until a response with categories arrives, then holds how many tiles precede the
     * wallpapers in items.
     */
    public int categoryCount = 0;

}
