/*
 * Fetches general app settings and shows a promotional overlay from them. When the device is
 * connected, the constructor sends an asynchronous OkHttp request. A successful, non-empty
 * response sets the prefs field, is parsed as JSON and is passed to handleThings on a new thread.
 * handleThings always stores the hijri adjustment. Only when the ad photo name has changed does it
 * build a hidden overlay, attach it on the UI thread and load the banner with Picasso. Banner taps
 * are counted and routed by the ad type.
 */
package net.ixnolio.mcb.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import net.aljiachi.shakeit.Animate;
import net.aljiachi.shakeit.ShakeIt;
import net.ixnolio.mcb.QuranListActivity;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.SetAppBackgeound;
import net.ixnolio.mcb.views.DuaGate;
import net.ixnolio.mcb.views.Renrotra.RenrotraActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMaker {
    Activity context;
    ImageView Ad;
    /**
     * Null until a successful response arrives; the constructor sets it just before starting the
     * thread that runs handleThings, which reads it at once.
     */
    SharedPreferences prefs;
    private void handleThings(JSONObject object,  Activity activity) throws JSONException {

        SharedPreferences.Editor editor = prefs.edit();
        // Runs on every response, before the photo check. A missing android_hijri_adjust or photo
        // key throws JSONException, which the calling thread catches, so no ad is shown.
        editor.putInt("edit_month_stack",object.getInt("android_hijri_adjust"));
        editor.apply();
        // The overlay is built only when the photo name changes: a stored "a.png" and a received
        // "a.png" skip everything below. The new name is saved before the image loads, so a failed
        // load is not retried for that name.
        if (!prefs.getString("ad_banner_value","").equals(object.getString("photo"))) {
            editor.putString("ad_banner_value",object.getString("photo"));
            editor.apply();
            final ViewGroup  decorView = context.findViewById(android.R.id.content);
            @SuppressLint("InflateParams") final  RelativeLayout view = (RelativeLayout) context.getLayoutInflater().inflate(R.layout.ad_body_view, null);
            view.setVisibility(View.INVISIBLE);
            // dim background
            view.setBackgroundColor(Color.argb(90, 0, 0, 0));
            view.setTag("intro_ad");
            // handleThings runs on a worker thread, so attaching the overlay and wiring its views
            // is posted to the UI thread.
            activity.runOnUiThread(() -> {
                decorView.addView(view);
                final ImageView close_btn = view.findViewById(R.id.close_ad_btn);
                // Closing fades the overlay out over 900 ms and then hides it; it stays attached
                // to the content view.
                close_btn.setOnClickListener(view1 -> ShakeIt.play(Animate.FadeOut).setDuration(900).onEnd(view12 -> view.setVisibility(View.INVISIBLE)).on(view));
                Ad = view.findViewById(R.id.ad_banner);
                try {
                    // A missing url key jumps to the catch below. The overlay is already attached
                    // but stays invisible, with no image and no click handling.
                    final String url = object.getString("url");
                    try {
                        // A server color replaces the dim backdrop; a string that parseColor
                        // rejects is logged and the dim color stays.
                        view.setBackgroundColor(Color.parseColor(object.getString("bgcolor")));
                    } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    if (!object.getString("photo").isEmpty()) {
                        // The image address is NewApi followed by files/ads/ and the photo name,
                        // so photo x.jpg resolves to NewApi + "files/ads/x.jpg". An empty name
                        // skips the load and the click handler.
                        Picasso.get().load(CConfig.NewApi + "files/ads/" + object.getString("photo")).into(Ad, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                SharedPreferences.Editor editor = prefs.edit();
                                // Read-then-write increment of the stored view count, e.g. 3
                                // becomes 4; only successful loads are counted.
                                editor.putInt("TotalAdView", prefs.getInt("TotalAdView", 0) + 1);
                                editor.apply();
                                Utiles.putLogevent(context, "ad_view", "view", "ظهور الإعلان");
                                view.setVisibility(View.VISIBLE);
                                ShakeIt.play(Animate.FadeIn).setDuration(1200).on(view);
                                // Timeline after a successful load: fade-in over 1200 ms, then
                                // 8000 ms after this call the overlay fades out over 900 ms and is
                                // hidden.
                                Ad.postDelayed(() -> ShakeIt.play(Animate.FadeOut)
                                        .setDuration(900)
                                        .onEnd(view13 -> view.setVisibility(View.INVISIBLE)).on(view), 8000);
                            }

                            @Override
                            public void onError(Exception e) {
                                // On a failed load the fade-in still runs, 5000 ms later, and the
                                // fade-out follows 8000 ms after that. No view is counted and
                                // visibility is not set here.
                                Ad.postDelayed(() -> {
                                    ShakeIt.play(Animate.FadeIn).setDuration(1200).on(view);
                                    Ad.postDelayed(() -> ShakeIt.play(Animate.FadeOut).setDuration(900)
                                            .onEnd(view1 -> view.setVisibility(View.INVISIBLE)).on(view), 8000);
                                }, 5000);
                            }
                        });
                        Ad.setOnClickListener(view1 -> {
                            Utiles.putLogevent(context, "ad_hit", "ad_hit", "الضغط على الإعلان");
                            SharedPreferences.Editor editor1 = prefs.edit();
                            editor1.putInt("TotalAdClick", prefs.getInt("TotalAdClick", 0) + 1);
                            editor1.apply();
                            try {
                                // Type 0 opens url with a VIEW intent, type 1 opens it as a
                                // Facebook page, and type 2 treats it as a screen keyword. Other
                                // types, or an unmatched keyword, only count the tap.
                                if (object.getInt("type") == 0) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    context.startActivity(i);
                                } else if (object.getInt("type") == 1) {
                                    context.startActivity(getOpenFacebookIntent(context, url));
                                } else if (object.getInt("type") == 2) {
                                    // type 2: url names an in-app screen
                                    switch (url) {
                                        case "gate":
                                            context.startActivity(new Intent(context, DuaGate.class));
                                            break;
                                        case "backgrounds":
                                            context.startActivity(new Intent(context, SetAppBackgeound.class));
                                            break;
                                        case "renrotra":
                                            context.startActivity(new Intent(context, RenrotraActivity.class));
                                            break;
                                        case "quran":
                                            context.startActivity(new Intent(context, QuranListActivity.class));
                                            break;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                } catch (JSONException | IllegalStateException e) {
                    e.printStackTrace();
                }
            });

        }

    }
    public AdMaker(Activity mcontext) {
        context = mcontext;
        // Without a connection the constructor does nothing more, so no settings are stored and no
        // ad appears. Request failures are likewise ignored in onFailure.
        if (NetworkInformation.isConnected(mcontext)) {
            OkHttpClient client = null;
            try {
                client = new OkHttpClient();
            } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
                e.printStackTrace();
            }
            if (client == null) return;
            Request request = new Request.Builder().url(Utiles.api("AppGeneralSettings")).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {

                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            prefs = PreferenceManager.getDefaultSharedPreferences(context);
                            try {
                                // body.string() reads the whole body; an unreadable body or
                                // non-JSON text is logged and ends the flow.
                                final JSONObject json = new JSONObject(body.string());
                                // A fresh thread, not the OkHttp callback thread, runs
                                // handleThings; its JSONException is caught and logged there.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            handleThings(json, mcontext);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });
        }

    }

    private Intent getOpenFacebookIntent(Context context, String page) {


        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://" + page));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + page));
        }
    }
}
