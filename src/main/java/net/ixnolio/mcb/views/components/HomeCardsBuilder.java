/*
 * Builds the home screen's cards from a JSON config and adds them to a caller-supplied
 * LinearLayout, all from the constructor. The app language and the current Hijri date decide which
 * cards appear. Arabic alone gets the slider, the quran khatmat popup, the tasbih campaign and the
 * featured ringtones. The Ramadan countdown needs the pre-Ramadan Shaban check to pass, while the
 * wallpapers and YouTube cards are tried for every language. Each add method reads its own keys,
 * so a missing or malformed key drops only that card. Tap handlers open other activities or a
 * wallpaper viewer, and the viewer and the slider's auto-scroll timer are kept in public fields.
 */
package net.ixnolio.mcb.views.components;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.BannerPagerAdapter;
import app.core.AppUtils;
import app.core.DuaaScheduler;
import app.core.FontHelper;
import app.utils.AutoScrollTask;
import app.wallpaper.WallpaperViewer;
import app.calendar.events.WallpaperItem;

import com.bumptech.glide.Glide;
import com.zenvetor.hqcore.common.DisplayPrefs;
import com.zenvetor.hqcore.hijridate.HijriDate;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import json.JsonReadException;
import json.UncheckedJsonObject;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.features.ramadan.RamadanBannerView;
import net.ixnolio.mcb.views.TasbihCampaignActivity;
import net.ixnolio.mcb.views.quran.KhatmatController;
import net.ixnolio.mcb.views.ringtones.RingtonesActivity;
import net.ixnolio.mcb.views.wallpapers.WallpapersActivity;

import android.preference.PreferenceManager;

public class HomeCardsBuilder {

    public final AppCompatActivity activity;
    public final UncheckedJsonObject config;
    public final Typeface typeface;
    public final LayoutInflater inflater;
    public final LinearLayout container;
    /**
     * Created only by addSlider, and only after its adapter is set, so it stays null for
     * non-Arabic locales or a bad "slider" array; a java.util.Timer keeps firing until cancelled,
     * and this class never cancels it.
     */
    public Timer sliderTimer;
    /**
     * Null until a wallpaper thumbnail is tapped; each tap replaces it with a new viewer.
     */
    public WallpaperViewer viewer;

    public HomeCardsBuilder(AppCompatActivity activity, UncheckedJsonObject config, LinearLayout container) {
        this.activity = activity;
        this.config = config;
        this.container = container;
        this.inflater = LayoutInflater.from(activity);
        this.typeface = FontHelper.getMediumTypeface(activity);

        // Language code of the app's display locale, compared by exact match below, so only "ar"
        // enables the Arabic-only cards.
        String lang = DisplayPrefs.Companion.getAppLocale().getLanguage();

        // Slider — main banner (Arabic only)
        if (lang.equals("ar")) addSlider();
        // The countdown banner is appended directly rather than through an add method, so it lands
        // after whatever the container and the slider already hold.
        if (RamadanBannerView.Companion.isPreRamadanShaban(HijriDate.forContext(activity))) {
            container.addView(new RamadanBannerView().createRemainingDaysView(activity, activity.getLayoutInflater()));
        }
        // Quran khatmat popup (Arabic only) — after slider, hidden during Ramadan.
        if (lang.equals("ar") && !RamadanBannerView.isRamadanOrEndOfShaban(HijriDate.forContext(activity))) {
            // Also returns early on its own when the config has no "quran_khatmat" object.
            addQuranKhatmatPopup();
        }

        // Wallpapers — always shown
        addWallpapersSection();

        // Tasbih campaign + featured ringtones — Arabic only
        if (lang.equals("ar")) {
            // Each add method appends, so this call order is the on-screen order: tasbih popup,
            // then ringtones, both below the wallpapers.
            addTasbihCampaign();
            addFeaturedRingtones();
        }

        // Youtube card — bottom
        addYoutubeCard();
    }


    /**
     * Callbacks
     */
    private void openRingtones(String albumId, View view) {
        Intent intent = new Intent(activity, RingtonesActivity.class);
        // albumId comes from settings.ringtone_featured_album_id, captured when the card was
        // built.
        intent.putExtra("albumId", albumId);
        if (activity != null)
            activity.startActivity(intent);
    }

    private void openWallpapers(View view) {
        Intent intent = new Intent(activity, WallpapersActivity.class);
        activity.startActivity(intent);
    }

    private void openWallpaperViewer(ArrayList<WallpaperItem> wallpapers, int index, View view) {
        // Stored in the field so isViewerOpen and stopViewer can reach it; index is the tapped
        // item's position in the shared list.
        viewer = new WallpaperViewer(activity, wallpapers);
        viewer.showWallpaperAt(index);
    }

    private void openKhatmat(View view) {
        activity.startActivity(new Intent(activity, KhatmatController.class));
    }

    private void openSliderItem(int position) {
        try {
            // position is the adapter's page index and is used again to index the config's
            // "slider" array, which is the same array the adapter was built from.
            UncheckedJsonObject slide = config.getArray("slider").getObject(position);
            Intent intent = AppUtils.getActionIntent(
                    activity,
                    slide.getString("action_key"),
                    slide.getString("action_value"),
                    slide.getString("action_extra")
            );
            // A null intent opens nothing; a missing action key or an intent no activity handles
            // is reported to Crashlytics instead of crashing.
            if (intent != null)
                this.activity.startActivity(intent);
        } catch (JsonReadException | ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void openTasbihCampaign(UncheckedJsonObject campaign, View clickedView) {
        Intent intent = new Intent(activity, TasbihCampaignActivity.class);
        try {
            // A campaign without an "id" opens nothing, and the error is only printed, not
            // reported.
            intent.putExtra("id", campaign.getString("id"));
            activity.startActivity(intent);
        } catch (JsonReadException e) {
            e.printStackTrace();
        }
    }

    private void openYoutubeVideo(String videoId, View clickedView) {
        if (activity != null)
            activity.startActivity(AppUtils.getActionIntent(
                    activity,
                    "LINK",
                    String.format("https://www.youtube.com/watch?v=%s", videoId),
                    ""
            ));
    }


    /**
     * Featured ringtones
     */
    public final void addFeaturedRingtones() {

        // inflating view
        View view = inflater.inflate(R.layout.home_latest_tones, null);

        // get views
        ImageView imageView = view.findViewById(R.id.image);
        TextView titleTextview = view.findViewById(R.id.title);
        TextView goTextview = view.findViewById(R.id.go_btn_label);


        titleTextview.setTypeface(typeface);
        goTextview.setTypeface(typeface);

        // A missing "settings" object or album id skips the card entirely; a missing cover does
        // too, because the inner try catches only IllegalArgumentException and the read error
        // reaches this outer catch.
        try {

            // json object
            UncheckedJsonObject config_settings = config.getObject("settings");

            // album id
            final String albumId = config_settings.getString("ringtone_featured_album_id");

            // Loading image into imageview
            try {
                // Glide is skipped once the activity is finishing, but the card is still added,
                // just without a cover.
                if (activity != null && !activity.isFinishing()) {
                    Glide.with(activity).load(config_settings.getString("ringtone_featured_cover")).into(imageView);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            // Adding into the container
            container.addView(view);

            // Card listener
            ((CardView) view.findViewById(R.id.card)).setOnClickListener(v -> openRingtones(albumId, v));

        } catch (JsonReadException e) {
            e.printStackTrace();
        }
    }


    /**
     * Latest wallpapers view
     */
    public final void addWallpapersSection() {
        // If not exists
        if (!config.has("wallpapers")) return;


        // Inflating layout
        View view = inflater.inflate(R.layout.home_latest_wallpapers_view, null);

        // View more btn
        ((LinearLayout) view.findViewById(R.id.view_more)).setOnClickListener(this::openWallpapers);

        // Title
        TextView latestBlockTitle = view.findViewById(R.id.latest_block_title);
        latestBlockTitle.setTypeface(typeface);

        // Wallpapers container
        LinearLayout wallpapersList = view.findViewById(R.id.wallpapers_list);

        // Wallpapers
        final ArrayList<WallpaperItem> wallpapers = new ArrayList<>();

        // Each item needs id, downloads, hits, tags, file, thumbnail and designer; one missing
        // field ends the loop and the section is never added, leaving earlier thumbnails in the
        // detached view.
        try {
            // Adding wallpapers
            for (int i = 0; i < config.getArray("wallpapers").length(); i++) {
                // Wallpaper info
                UncheckedJsonObject item = config.getArray("wallpapers").getObject(i);
                // Create object
                WallpaperItem wallpaper = new WallpaperItem();
                // Filling object
                wallpaper.setId(item.getInt("id"));
                wallpaper.setDownloads(item.getInt("downloads"));
                wallpaper.setHits(item.getInt("hits"));
                wallpaper.setType(WallpaperItem.TYPE_ONLINE);
                wallpaper.setTags(item.getString("tags"));
                wallpaper.setFile(item.getString("file"));
                wallpaper.setThumbnail(item.getString("thumbnail"));
                wallpaper.setDesigner(item.getString("designer"));

                // Adding it to the wallpapers collection
                wallpapers.add(wallpaper);

                FrameLayout wallpaperItem = (FrameLayout) inflater.inflate(R.layout.wallpapers_list_item_view, null);
                // Copied to a final local so each click handler keeps its own position; all
                // handlers share the one list, so tapping the third thumbnail opens the viewer at
                // index 2.
                final int index = i;
                wallpaperItem.findViewById(R.id.card).setOnClickListener(v -> openWallpaperViewer(wallpapers, index, v));
                wallpapersList.addView(wallpaperItem);
                ImageView wallpaperImage = wallpaperItem.findViewById(R.id.image);

                // Glide error handling
                try {
                    // The thumbnail URL is read from the item again here, and a bad URL is
                    // reported without stopping the loop.
                    if (activity != null && !activity.isFinishing())
                        Glide.with(activity).load(item.getString("thumbnail")).into(wallpaperImage);
                } catch (IllegalArgumentException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            // Adding the section into the container
            this.container.addView(view);

        } catch (JsonReadException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Quran khatmat popup
     */
    public final void addQuranKhatmatPopup() {
        if (!config.has("quran_khatmat")) return;

        try {
            UncheckedJsonObject campaign = config.getObject("quran_khatmat");

            View view = inflater.inflate(R.layout.quran_khatmat_popup_view, null, false);

            // Click/open
            view.findViewById(R.id.tasbih_campaig_pop_click).setOnClickListener(this::openKhatmat);

            // Label
            TextView campaignTitle = view.findViewById(R.id.campaign_title);
            campaignTitle.setText(campaign.getString("title"));
            campaignTitle.setTypeface(typeface);

            // total_users_in fills the localized placeholder with default-locale formatting; that
            // text and the action label are then joined by a bullet, as "<count text> • <action
            // label>".
            String subscribers = String.format(
                    Locale.getDefault(),
                    this.activity.getString(R.string.quran_khatmat_subscribes_placeholder),
                    campaign.getInt("total_users_in"));

            String actionLabel = activity.getResources().getString(R.string.quran_khatmat_subscribe_action);

            TextView textview1 = view.findViewById(R.id.textview1);
            textview1.setTypeface(typeface);
            textview1.setText(String.format(Locale.getDefault(), "%s \u2022 %s", subscribers, actionLabel));

            this.container.addView(view);

        } catch (JsonReadException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Tasbih campaign popup
     */
    public final void addTasbihCampaign() {
        // If not available
        if (!config.has("tasbih_campaign")) return;

        try {

            // Adding it to the preferences
            UncheckedJsonObject campaign = config.getObject("tasbih_campaign");
            // The raw campaign JSON is saved under "tasbih_campaign_json" before the campaign is
            // scheduled; apply() updates the in-memory preferences at once and writes to disk in
            // the background. Both steps still happen when "caption" or "title" is missing below,
            // though the popup is then not shown.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putString("tasbih_campaign_json", campaign.toString());
            editor.apply();

            // Scheduling the tasbih campaign
            DuaaScheduler.scheduleTasbihCampaign(activity);

            // Inflating popup
            View view = inflater.inflate(R.layout.tasbih_campaign_popup_view, null);

            // Click/open
            view.findViewById(R.id.tasbih_campaig_pop_click).setOnClickListener(v -> openTasbihCampaign(campaign, v));

            // Label
            TextView campaignTitle = view.findViewById(R.id.campaign_title);
            campaignTitle.setText(campaign.getString("caption"));
            campaignTitle.setTypeface(typeface);

            TextView textview1 = view.findViewById(R.id.textview1);
            textview1.setTypeface(typeface);
            // Shows the campaign title and the tap prompt joined by a bullet.
            textview1.setText(String.format("%s \u2022 %s", campaign.getString("title"), activity.getResources().getString(R.string.click_to_tasbih)));

            this.container.addView(view);

        } catch (JsonReadException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * [Slider]
     */
    public final void addSlider() {
        // inflating view
        View view = (RelativeLayout) inflater.inflate(R.layout.home_slider_layout, null);

        // slider holder
        ViewPager slider = view.findViewById(R.id.slider);

        // A missing "slider" array returns here, before the timer starts and before the view is
        // added.
        try {
            // Adapter
            BannerPagerAdapter adapter = new BannerPagerAdapter(activity, config.getArray("slider"));
            slider.setAdapter(adapter);
            // The adapter reports the tapped position, which openSliderItem resolves against the
            // same array.
            adapter.setListener(this::openSliderItem);
        } catch (JsonReadException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return;
        }

        // Slider auto scrolling
        try {
            sliderTimer = new Timer();
            // First scroll after 4 s, then every 6 s on the timer's own thread; the task gets the
            // slide count, e.g. 5 for five slides. Any failure here only loses auto-scroll, and
            // the slider is still added below.
            sliderTimer.scheduleAtFixedRate(new AutoScrollTask(slider, config.getArray("slider").length(), activity), 4000, 6000);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // The slider lands after the first child; the index is clamped so an empty container
        // does not throw IndexOutOfBoundsException.
        this.container.addView(view, Math.min(1, this.container.getChildCount()));
    }


    /**
     * Youtube view
     */
    public final void addYoutubeCard() {
        // inflating view
        View view = inflater.inflate(R.layout.home_youtube_view, null);

        // get views
        ImageView imageView = view.findViewById(R.id.image);

        // Without settings.home_youtube_id the card is not added.
        try {

            // json object
            UncheckedJsonObject config_settings = config.getObject("settings");

            // video id
            String videoId = config_settings.getString("home_youtube_id");

            // Loading image into imageview
            try {
                if (activity != null && !activity.isFinishing()) {
                    Glide.with(activity).load(String.format("https://img.youtube.com/vi/%s/maxresdefault.jpg", config_settings.getString("home_youtube_id"))).into(imageView);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            // Adding into the container
            container.addView(view);

            // Card listener
            ((CardView) view.findViewById(R.id.card)).setOnClickListener(v -> openYoutubeVideo(videoId, v));

        } catch (JsonReadException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }


    /**
     * Ops
     */
    public void stopViewer() {
        // Requires that a viewer has been opened: the field is null until the first thumbnail tap,
        // so check isViewerOpen first.
        viewer.dismiss();
    }

    public boolean isViewerOpen() {
        // True only while the most recently opened viewer is showing; false before any tap.
        return viewer == null ? false : viewer.isShowing();
    }
}
