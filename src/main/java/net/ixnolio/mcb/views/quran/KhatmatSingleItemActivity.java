/*
 * Shows one khatmah, fetched from the server by an id taken from the launching URI, and lets the
 * user join or share it. loadKhatmah sets the loading flag, shows the loading card and asks
 * JsonLoader for the info. onItemLoaded wraps the reply as the single entry of items, and
 * refreshList attaches a fresh KhatmahListAdapter. The adapter reports clicks to actionListener. A
 * card of type "1" opens KhatmahDetailsActivity to pick hizbs; any other type asks for
 * confirmation and calls subscribeKhatmah, which books it and returns to the Quran home screen on
 * success. Both share paths build a campaign link from the item's key_id.
 */
package net.ixnolio.mcb.views.quran;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.zenvetor.haqibatelmomenquran.controllers.home.QuranHomeController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import app.base.BaseActivity;
import app.core.AppUtils;
import app.base.DateFontSpan;
import app.core.FontHelper;
import app.core.UserSession;
import app.calendar.events.CountedItem;
import app.ui.AlertDialogView;
import json.JsonReadException;
import json.UncheckedJsonArray;
import json.UncheckedJsonObject;
import app.utils.JsonLoader;
import prefs.PreferencesProvider;

import net.ixnolio.mcb.MyApplication;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.LoginActivity;
import net.ixnolio.mcb.views.components.LoginAlertSheet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class KhatmatSingleItemActivity extends BaseActivity {

    /**
     * Null until loadKhatmah builds a request, then replaced by a new list on each load. The
     * listener and the share button index into it.
     */
    public ArrayList<CountedItem> items;
    public RecyclerView recyclerView;
    /**
     * Set while a request is in flight so that a second loadKhatmah call returns early; only
     * onItemLoaded clears it.
     */
    public boolean loading = false;
    public CardView loadingView;
    public KhatmahListAdapter adapter;


    /**
     * Receives the adapter's card and share clicks; each handler reads the item's JSON from items
     * by position.
     */
    public KhatmahListAdapter.KhatmahActionListener actionListener = new KhatmahListAdapter.KhatmahActionListener() {
        @Override
        public void onCardClick(int position) {
            // Joining needs an account, so a guest gets a sheet whose action opens LoginActivity
            // instead.
            if (!UserSession.isLoggedIn(KhatmatSingleItemActivity.this)) {
                LoginAlertSheet alertSheet = new LoginAlertSheet();
                alertSheet.setMessage(getResources().getString(R.string.quran_khatmat_login_alert));
                alertSheet.setListener(() -> openLogin(alertSheet));
                alertSheet.show(getSupportFragmentManager(), alertSheet.getTag());
                return;
            }
            CountedItem item = items.get(position);
            if (item != null) {
                UncheckedJsonObject data = item.getValue();
                try {
                    // A type of "1" is split into hizbs that are picked on a separate screen. The
                    // string is compared as text, and a read failure is caught below, so nothing
                    // opens.
                    if (data.getString("type").equals("1")) {
                        Intent intent = new Intent(KhatmatSingleItemActivity.this, KhatmahDetailsActivity.class);
                        // If any of these reads throws, the extras after it are skipped but the
                        // screen still opens. "users_in" tells it how many leading hizbs to leave
                        // out, and "info" carries the whole JSON.
                        try {
                            intent.putExtra("type", data.getInt("type"));
                            intent.putExtra("title", data.getString("title"));
                            intent.putExtra("id", data.getInt("id"));
                            intent.putExtra("users_in", data.getInt("total_users_in"));
                        } catch (JsonReadException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("info", data.toString());
                        startActivity(intent);
                    } else {
                        // Other types are booked as a whole after a confirm dialog that shows the
                        // item's title with no heading.
                        Typeface typeface = FontHelper.getMediumTypeface(KhatmatSingleItemActivity.this);
                        AlertDialogView alertDialogView = new AlertDialogView(KhatmatSingleItemActivity.this);
                        alertDialogView.getTitleView().setVisibility(View.GONE);

                        alertDialogView.getMessageView().setTypeface(typeface);
                        alertDialogView.getMessageView().setText(data.getString("title"));

                        alertDialogView.getPositiveButton().setText(getString(R.string.quran_khatmat_subscribe_action));
                        alertDialogView.getPositiveButton().setTextColor(getResources().getColor(R.color.quran_main_color));
                        alertDialogView.getPositiveButton().setTypeface(typeface);

                        alertDialogView.getNegativeButton().setText(getResources().getString(R.string.action_cancel));
                        alertDialogView.getNegativeButton().setTypeface(typeface);
                        alertDialogView.getNegativeButton().setTextColor(Color.DKGRAY);

                        alertDialogView.getPositiveButton().setOnClickListener(vs -> onSubscribeConfirmed(alertDialogView, data, vs));
                        alertDialogView.getNegativeButton().setOnClickListener(vs -> alertDialogView.dismiss());
                        alertDialogView.show();
                    }
                } catch (JsonReadException e) {
                    e.printStackTrace();
                }
            }
        }

        private void openLogin(LoginAlertSheet alertSheet) {
            alertSheet.dismiss();
            startActivity(new Intent(KhatmatSingleItemActivity.this, LoginActivity.class));
        }

        private void onSubscribeConfirmed(AlertDialogView alertDialogView, UncheckedJsonObject data, View v) {
            alertDialogView.dismiss();
            subscribeKhatmah(data);
        }

        @Override
        public void onShareClick(int position) {
            CountedItem item = items.get(position);
            if (item != null) {
                UncheckedJsonObject data = item.getValue();
                try {
                    // The shared text is the title, a line break, then the string resource
                    // formatted with this link.
                    String url = String.format(Locale.ENGLISH, "https://app.example/campaign/quran/%s", data.getString("key_id"));
                    ShareCompat.IntentBuilder.from(KhatmatSingleItemActivity.this).setType("text/plain")
                            .setChooserTitle("مشاركة الختمة")
                            .setText(data.getString("title") + "\n" + String.format(Locale.getDefault(), getResources().getString(R.string.tasbih_campaign_click_link), url))
                            .startChooser();
                } catch (JsonReadException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onShareFacebookClick(int position) {
            CountedItem item = items.get(position);
            if (item != null) {
                UncheckedJsonObject data = item.getValue();
                try {
                    String url = String.format(Locale.ENGLISH, "https://app.example/campaign/quran/%s", data.getString("key_id"));
                    // The title is quoted with the link and a fixed hashtag. AUTOMATIC mode lets
                    // the share SDK choose how the dialog is presented.
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setQuote(data.getString("title"))
                            .setContentUrl(Uri.parse(url))
                            .setShareHashtag(new ShareHashtag.Builder()
                                    .setHashtag("#تطبيق_مثال")
                                    .build())
                            .build();
                    final ShareDialog manager = new ShareDialog(KhatmatSingleItemActivity.this);
                    manager.show(content, ShareDialog.Mode.AUTOMATIC);
                } catch (JsonReadException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tinting the status bar needs system bar backgrounds drawn and the translucent flag
        // cleared, which is only available from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.quran_dark_color));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.quran_main_color)));
            getSupportActionBar().setElevation(0);
            SpannableString titleText = new SpannableString(getString(R.string.quran_khatmat_title));
            // The span covers the whole title, from 0 to its length, so every character takes the
            // DateFontSpan styling.
            titleText.setSpan(new DateFontSpan(KhatmatSingleItemActivity.this), 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(titleText);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_khatmat_single_item);
        findViewById(R.id.share_it_btn).setOnClickListener(this::onShareClicked);
        loadingView = findViewById(R.id.loading_view);
        recyclerView = findViewById(R.id.khatmat_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        loadKhatmah();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * getData() must be non-null, so the activity is expected to be opened from a link. The "id"
     * query parameter wins; otherwise the third path segment is used, so a path with segments a,
     * b, 17 requests info for 17. With neither, it returns before showing the loading card or
     * setting loading.
     */
    public final void loadKhatmah() {
        if (loading) return;
        Uri intentData = getIntent().getData();
        String url = null;
        if (intentData.getQueryParameter("id") != null) {
            String urlPath = "khatmat/info/" + intentData.getQueryParameter("id") + "?user_id=" + UserSession.getUserId(this);
            url = AppUtils.buildHostApiUrl(urlPath);
        } else if (intentData.getPathSegments().size() > 2) {
            String urlPath = "khatmat/info/" + intentData.getPathSegments().get(2) + "?user_id=" + UserSession.getUserId(this);
            url = AppUtils.buildHostApiUrl(urlPath);
        }
        if (url == null) return;
        loadingView.setVisibility(View.VISIBLE);
        // A fresh list is made per load, and the adapter built in refreshList receives this
        // instance.
        items = new ArrayList<>();
        loading = true;
        JsonLoader jsonLoader = new JsonLoader(this);
        jsonLoader.setResponseType(JsonLoader.RESPONSE_TYPE_JSON);
        jsonLoader.setCallback(this::onItemLoaded);
        jsonLoader.load(url);
    }

    /**
     * Only the object form of the reply is used, as the sole list entry. The view work is posted
     * to the UI thread.
     */
    private void onItemLoaded(UncheckedJsonArray source, UncheckedJsonObject data) {
        loading = false;
        items.add(new CountedItem(CountedItem.DEFAULT_TYPE, data));
        runOnUiThread(this::refreshList);
    }

    /**
     * A new adapter is built on each refresh, so the listener is attached again each time.
     */
    private void refreshList() {
        adapter = new KhatmahListAdapter(this, items);
        adapter.setListener(actionListener);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
        recyclerView.invalidate();
    }

    /**
     * The share button does nothing until the khatmah has loaded, then shares the first and only
     * item.
     */
    private void onShareClicked(View view) {
        if (items == null || items.isEmpty()) return;
        actionListener.onShareClick(0);
    }

    /**
     * Books a whole khatmah with type "2". Unlike the hizb booking, a single unindexed target_id[]
     * field carries the khatmat_surah_id. If reading id throws, neither id nor target is added,
     * and the request is still sent.
     */
    public final void subscribeKhatmah(UncheckedJsonObject data) {
        SharedPreferences pref = PreferencesProvider.getPreferences(this);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("user_id", UserSession.getUserId(this));
        builder.add("fcm_token", pref.getString("appToken", "null"));
        builder.add("type", "2");
        try {
            builder.add("id", String.valueOf(data.getInt("id")));
            builder.add("target_id[]", String.valueOf(data.getInt("khatmat_surah_id")));
        } catch (JsonReadException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(AppUtils.buildHostApiUrl("khatmat/book"))
                .post(builder.build())
                .build();

        // Falls back to a new client when the app-wide one is absent, and returns without notice
        // if that construction fails.
        OkHttpClient httpClient = MyApplication.httpClient;
        if (httpClient == null) {
            try {
                httpClient = new OkHttpClient();
            } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
                e.printStackTrace();
                httpClient = null;
            }
        }

        if (httpClient == null) return;

        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Only a successful HTTP reply counts as success. A failure does nothing and leaves
                // the user on this screen.
                if (response.isSuccessful()) runOnUiThread(this::onSubscribed);
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

            }

            // This screen is finished before the Quran home screen is started with show_khatmat
            // set, so going back does not return here.
            private void onSubscribed() {
                Intent intent = new Intent(KhatmatSingleItemActivity.this, QuranHomeController.class);
                intent.putExtra("show_khatmat", true);
                finish();
                startActivity(intent);
            }
        });
    }
}
