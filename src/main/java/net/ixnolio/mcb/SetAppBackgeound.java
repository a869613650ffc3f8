/*
 * Lets the user pick a home-screen background from a list fetched from a remote API and stores the
 * choice in default SharedPreferences. onCreate styles the window, then requests the JSON list
 * asynchronously with OkHttp; on success the "items" array is kept in Items and handed to
 * SetBackgroundAdapter on the UI thread. Tapping position 0 writes an empty "home_photo" value.
 * Any other position maps to Items at that position minus one, and its image is fetched with
 * Picasso before its file name is saved and the activity finishes. One ProgressDialog is shown
 * during both network steps.
 */
package net.ixnolio.mcb;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.appcompat.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import net.ixnolio.mcb.adapters.SetBackgroundAdapter;
import net.ixnolio.mcb.tools.CConfig;
import net.ixnolio.mcb.views.BaseActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetAppBackgeound extends BaseActivity {
    private GridView mList;
    /**
     * Each entry is itself a JSONArray: index 2 is the image file name used in both the download
     * URL and "home_photo", and index 0 forms part of a per-background preference key.
     */
    private JSONArray Items;
    ProgressDialog mProgress;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_app_backgeound);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#d10407"));
        }

        // Keeps the screen on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d10407")));

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setBarTitle(getResources().getString(R.string.title_activity_set_app_backgeound));

        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        mProgress = new ProgressDialog(this);
        mProgress.setMessage(getResources().getString(R.string.image_proccessing));
        mProgress.setCancelable(true);


        mList = findViewById(R.id.backgrounds_list);
        mList.setOnItemClickListener((parent, view, position, id) -> {
            // Row 0 comes before the fetched items, so it stores an empty home_photo value and
            // closes without any download.
            if (position == 0) {
                editor = this.prefs.edit();
                editor.putString("home_photo", "");

                editor.apply();
                finish();
            } else {
                try {
                    // Grid positions are one ahead of Items because of that leading row, e.g.
                    // position 3 reads Items entry 2.
                    JSONArray Data = Items.getJSONArray(position - 1);
                    mProgress.show();
                    // fetch downloads the image into Picasso's cache without a target view;
                    // preferences are written only in onSuccess, so a failed download leaves the
                    // earlier choice in place.
                    Picasso.get().load(CConfig.NewApi + "files/backgrounds/" + Data.getString(2)).fetch(new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    if (mProgress != null)
                                        if (mProgress.isShowing()) {
                                            runOnUiThread(() -> mProgress.dismiss());
                                        }
                                    try {
                                        editor = prefs.edit();
                                        editor.putString("home_photo", Data.getString(2));
                                        // Marks this background with "done" under a key made of
                                        // "home_bg_" followed by entry index 0.
                                        editor.putString("home_bg_" + Data.getString(0), "done");
                                        editor.apply();
                                        finish();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    // On error only the dialog is dismissed; the activity stays
                                    // open and the preferences are unchanged.
                                    if (mProgress != null) if (mProgress.isShowing()) {
                                        runOnUiThread(() -> mProgress.dismiss());
                                    }
                                }
                            }
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // Shown before the request; the success, failure and HTTP-error paths below each dismiss
        // it.
        mProgress.show();
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(CConfig.NewApi + "API/getBackgrounds.php").build();
            // enqueue runs the request off the main thread, and OkHttp calls back on a background
            // thread, hence runOnUiThread for the dialog and mList.post for the adapter.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // A network failure closes the screen.
                    runOnUiThread(() -> mProgress.dismiss());
                    finish();
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                    runOnUiThread(() -> mProgress.dismiss());
                    if (response.isSuccessful()) {
                        if (mProgress != null)
                            if (mProgress.isShowing()) {
                                runOnUiThread(() -> mProgress.dismiss());
                            }
                        ResponseBody responseBody = response.body();
                        if (responseBody != null)
                            try {
                                // Expects a JSON object holding an "items" array; a parse error is
                                // only logged, leaving the grid empty.
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                Items = jsonObject.getJSONArray("items");
                                // Items is assigned before posting, so the click listener reads
                                // the same array the adapter shows.
                                mList.post(() -> mList.setAdapter(new SetBackgroundAdapter(getApplicationContext(), Items)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    } else {
                        // A non-2xx response closes the activity.
                        finish();
                    }


                }
            });


        } catch (NoClassDefFoundError e) {
            // If a class needed for the request cannot be loaded, the error is only logged and no
            // list is shown.
            e.printStackTrace();
        }
    }
}
