/*
 * Shows a header of ringtone categories above a paged list of ringtones, both fetched as JSON from
 * the app's API through JsonLoader. onCreate styles the window, attaches the adapter and header,
 * then calls loadCategories and loadResults for the catId intent extra. loadResults fetches the
 * page at ayahOffset and sets noMoreResults to true until a non-empty page arrives. This keeps the
 * scroll listener from asking for more while a page loads or after an empty page. Tapping a
 * category resets the offset and clears the list. Tapping a ringtone opens a player sheet with a
 * new MediaPlayer, which onDestroy stops and resets.
 */
package net.ixnolio.mcb.views.ringtones;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetor.hqcore.common.NetworkUtils;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.calendar.events.RingtoneInfo;
import app.core.AppUtils;
import app.core.FontHelper;
import app.utils.JsonLoader;

import json.JsonReadException;
import json.UncheckedJsonArray;
import json.UncheckedJsonObject;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.components.RingtonePlayerSheet;

import adapters.RingtonesAdapter;

public class RingtonesActivity extends BaseActivity {

    /**
     * Item offset sent as the last path segment of the results URL; it grows by 24 each time the
     * list is scrolled to its end and goes back to 0 when a category is picked.
     */
    public int ayahOffset = 0;
    public int catId = 0;
    /**
     * Starts true and is set true again by each loadResults call; only addRingtones clears it, on
     * a page with at least one item.
     */
    public boolean noMoreResults = true;
    public ListView listView;
    public TextView subTitleView;
    public RingtonesAdapter ringtonesAdapter;
    public MediaPlayer mediaPlayer;
    public View headerView;


    /**
     * يقوم بإضافة الفئة الى واجهة المستخدم
     *
     * @param parent       العنصر الام
     * @param inflater     مكبر
     * @param titleTypeface الخط
     * @param source       مصدر الطلب
     * @param data         المعلومات
     * @throws JsonReadException اذا تعذرت قراءة المعلومات
     */
    private void addCategories(final LinearLayout parent, LayoutInflater inflater, Typeface titleTypeface, UncheckedJsonArray source, UncheckedJsonObject data) throws JsonReadException {
        // Each card is inflated here but filled and added inside a runOnUiThread block, so the
        // callback may arrive off the UI thread; i is copied to the final index because the lambda
        // runs later and needs an effectively final value.
        parent.setVisibility(View.VISIBLE);
        for (int i = 0; i < data.getArray("data").length(); i++) {
            final int index = i;
            FrameLayout cardView = (FrameLayout) inflater.inflate(R.layout.ringtone_category_item, null);
            final ImageView imageView = cardView.findViewById(R.id.image);
            final TextView titleText = cardView.findViewById(R.id.title);
            titleText.setTypeface(titleTypeface);
            // جلب الفئة
            runOnUiThread(() -> {
                try {
                    UncheckedJsonObject jo = data.getArray("data").getObject(index);
                    // The cover string is URL-decoded as UTF-8 before Picasso loads it into the
                    // card's image.
                    String url = URLDecoder.decode(jo.getString("cover"), "UTF-8");
                    Picasso.get().load(url).into(imageView);
                    cardView.findViewById(R.id.card).setOnClickListener((v) -> onCategoryClicked(jo, v));
                    titleText.setText(jo.getString("title"));
                } catch (JsonReadException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // إضافة البطاقة
                parent.addView(cardView);
            });
        }
    }

    /**
     * يقوم بالضغط على الفئة
     *
     * @param jo : معلومات الفئة
     * @param v : الفيو
     */
    private void onCategoryClicked(final UncheckedJsonObject jo, View v) {
        // Shows the category title, resets ayahOffset to 0 and stores catId for the scroll
        // listener. The list is emptied before the first page loads; without the clear, the new
        // page would be appended to the old category's items.
        try {
            subTitleView.setText(jo.getString("title"));
            ayahOffset = 0;
            catId = jo.getInt("id");
            ringtonesAdapter.clearRingtones();
            ringtonesAdapter.notifyDataSetChanged();
            loadResults(jo.getInt("id"));
        } catch (JsonReadException e) {
            e.printStackTrace();
        }
    }

    public final void loadCategories() {

        LayoutInflater inflater = LayoutInflater.from(this);
        Typeface titleTypeface = FontHelper.getMediumTypeface(this);

        TextView titleTexView = headerView.findViewById(R.id.title);
        titleTexView.setTypeface(FontHelper.getRegularTypeface(this));

        subTitleView = headerView.findViewById(R.id.sub_title);
        subTitleView.setTypeface(FontHelper.getRegularTypeface(this));

        LinearLayout titleLinearLayout = headerView.findViewById(R.id.list);
        // Cleared first so a retry after an error does not add the cards a second time.
        titleLinearLayout.removeAllViews();

        ViewGroup root = findViewById(android.R.id.content);
        // The offline alert is tagged with its layout id, and findViewWithTag stops a second copy
        // being added on each retry.
        if (!NetworkUtils.isNetworkAvailable(this ) && root.findViewWithTag(R.layout.no_internet_alert) == null) {
            // تعذر الاتصال بالانترنت
            View alert = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.no_internet_alert, null);
            TextView alertTextView = alert.findViewById(R.id.alert);
            alertTextView.setTypeface(FontHelper.getBodyTypeface(this));
            alert.setTag(R.layout.no_internet_alert);
            root.addView(alert);
        }

        JsonLoader js = new JsonLoader(this);

        js.setResponseType(JsonLoader.RESPONSE_TYPE_JSON);
        // Each load error schedules another full attempt 300 ms later through retryCategories, for
        // as long as errors keep coming.
        js.setErrorListener(() -> {
            // تعذر الاتصال بالانترنت
            retryCategories();
        });
        js.setCallback((source, data) -> {
            // نقل معلومات الفئات الى واجهة المستخدم
           addCategories( titleLinearLayout, inflater, titleTypeface, source, data);

        });
        js.load(AppUtils.buildApiUrl("ringtones/categories"));
    }

    private void retryCategories() {
        listView.postDelayed(this::loadCategories, 300);
    }

    public final void loadResults(int catId) {
        // Shows the progress bar and sets noMoreResults so no scroll-triggered load starts before
        // this page is handled. For category 5 after one scroll to the end, the URL ends in
        // ringtones/results/5/24.
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        noMoreResults = true;
        JsonLoader js = new JsonLoader(this);
        js.setResponseType(JsonLoader.RESPONSE_TYPE_JSON);
        js.setCallback( (source, data)->{

            // نقل معلومات النغمات الى واجهة المستخدم
           addRingtones(source, data);
        });

        js.load(AppUtils.buildApiUrl("ringtones/results/" + catId + "/" + ayahOffset));
    }

    /**
     * يقوم بإضافة معلومات النغمات
     */
    private void addRingtones(UncheckedJsonArray source, UncheckedJsonObject data) throws JsonReadException {

        // A null response adds nothing, leaving the progress bar showing and noMoreResults true.
        if (data != null) {
            if (data.getArray("data").length() > 0) noMoreResults = false;

            List<RingtoneInfo> page = new ArrayList<>();
            // Each JSON item becomes a RingtoneInfo on the calling thread, with downloaded always
            // false, before anything touches the adapter.
            for (int i = 0; i < data.getArray("data").length(); i++) {
                UncheckedJsonObject jo = data.getArray("data").getObject(i);
                RingtoneInfo r = new RingtoneInfo();
                r.setRingtoneId(jo.getInt("id"));
                r.setSortOrder(jo.getInt("cat_id"));
                r.setFileName(jo.getString("title"));
                r.setUrl(jo.getString("file"));
                r.setDownloaded(false);
                r.setLocalPath(jo.getString("tags"));
                r.setSize(jo.getInt("downloads"));
                r.setBitrate(jo.getInt("likes"));
                page.add(r);
            }
            // The list's items change on the UI thread, with its refresh (a list laid out between
            // the two throws).
            runOnUiThread(() -> {
                for (RingtoneInfo r : page) ringtonesAdapter.add(r);
                showResults();
            });
        }
    }

    private void showResults() {
        listView.setVisibility(View.VISIBLE);
        findViewById(R.id.progress).setVisibility(View.GONE);
        ringtonesAdapter.notifyDataSetChanged();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtones);
        setStyledTitle(getResources().getString(R.string.title_ringtones));


        ArrayList<RingtoneInfo> ringtones = new ArrayList<>();




        // On API 21 and later the status bar takes the darker ringtones colour, which needs system
        // bar backgrounds drawn and the translucent status flag cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow(); window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.ringtones_accent_dark));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ringtones_accent)));
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        listView = findViewById(R.id.list);
        listView.setOnItemClickListener(this::onRingtoneItemClick);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is the last row. The noMoreResults check keeps
                // repeated onScroll calls from starting another load until the current page
                // arrives, and stops paging after an empty page.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !hasNoResults(RingtonesActivity.this)) {
                    // جلب المزيد
                    addAyahOffset(RingtonesActivity.this, 24);
                    startLoadResults(RingtonesActivity.this, getCatId(RingtonesActivity.this));
                }
            }
        });
        ringtonesAdapter = new RingtonesAdapter(this, ringtones);
        listView.setAdapter(ringtonesAdapter);

        // The header is inflated without a parent and added to the list, so it takes list position
        // 0 and shifts every ringtone row down by one.
        headerView = LayoutInflater.from(this).inflate(R.layout.ringtone_header_view, null, false);
        listView.addHeaderView(headerView);
        loadCategories();

        // The catId extra defaults to 0 when absent; it is stored before loading so later pages
        // request the same category.
        if (getIntent() != null) {
            catId = getIntent().getIntExtra("catId", 0);
            loadResults(getIntent().getIntExtra("catId", 0));
        } else {
            loadResults(0);
        }
    }

    /**
     * يقوم بالعمل عند الضغط على العنصر
     */
    private void onRingtoneItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row, so for example position 3 plays adapter ringtone 2.
        if (position < 1) return;
        playRingtone(position - 1);
    }


    /**
     * يقوم بتحميل معلومات المزيد
     * @param catId :رقم الفئة
     */

    public static void startLoadResults(RingtonesActivity ringtonesActivity, int catId) {
        ringtonesActivity.loadResults(catId);
    }


    /**
     * يقوم باظهار لوحة تشغيل الرنات
     * @param position : موقع العنصر في القائمة
     */
    public final void playRingtone(int position) {
        AppUtils.logAnalyticsEvent(getApplicationContext(), "Ringtones_Play", "Ringtones_Play", "Ringtones_Play");
        // Each call creates a new MediaPlayer held in the field. The sheet gets that player, the
        // adapter's ringtone list and the tapped index to start from.
        mediaPlayer = new MediaPlayer();
        RingtonePlayerSheet ringtonePlayerSheet = new RingtonePlayerSheet();
        ringtonePlayerSheet.setPlayer(mediaPlayer);
        ringtonePlayerSheet.setPosition(position);
        ringtonePlayerSheet.setRingtones(ringtonesAdapter.getRingtones());
        ringtonePlayerSheet.show(getSupportFragmentManager(), ringtonePlayerSheet.getTag());
    }

    /**
     * Static accessors used by the anonymous scroll listener to read and change this activity's
     * paging state.
     */
    public static boolean hasNoResults(RingtonesActivity ringtonesActivity) {
        return ringtonesActivity.noMoreResults;
    }


    // يقوم باضافة رقم ايات
    public static int addAyahOffset(RingtonesActivity ringtonesActivity, int offset) {
        // Returns the offset after adding, so one call from 0 with 24 yields 24.
        return ringtonesActivity.ayahOffset +=offset;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop and reset run only if a ringtone was played here; the field is then cleared.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer = null;
        }
    }

    public static int getCatId( RingtonesActivity ringtonesActivity) {
        return ringtonesActivity.catId;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only defers to the base class; no permission result is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
