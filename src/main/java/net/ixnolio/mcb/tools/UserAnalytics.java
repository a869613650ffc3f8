/*
 * Builds a form-style string of usage counters read from the default SharedPreferences plus the
 * device's android_id when constructed, and sendData posts it asynchronously to the
 * analytics/update endpoint. The counters are therefore read once, at construction. When the
 * server answers with JSON whose status is "done", the same seven preference keys are written back
 * as zero.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.annotation.NonNull;

import java.io.IOException;

import net.ixnolio.mcb.MyApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAnalytics {
    private SharedPreferences prefs;
    /**
     * Holds key=value pairs joined by "&", built once in the constructor and reused by every
     * sendData call.
     */
    private String apiStatusLink;

    /**
     * Splits on "&" then on "=", taking the first part as key and the second as value:
     * "os=android&quran=3" gives the fields os=android and quran=3.
     */
    private FormBody getDataList(String str) {
        String[] split = str.split("&");
        FormBody.Builder builder = new FormBody.Builder();
        for (String pair : split) {
            String[] keyValue = pair.split("=");
            builder.add(keyValue[0], keyValue[1]);
        }
        return builder.build();
    }

    public UserAnalytics(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The id is read from Settings.System under "android_id" and appended as udid unchanged.
        String androidId = Settings.System.getString(context.getContentResolver(), "android_id");
        StringBuilder sb = new StringBuilder();
        sb.append("os=android");
        // Each getInt falls back to 0 when the key has never been written.
        sb.append("&prayers=" + this.prefs.getInt("TotalPrayer", 0));
        sb.append("&tasbih=" + this.prefs.getInt("TotalTasbih", 0));
        sb.append("&quran=" + this.prefs.getInt("TotalQuran", 0));
        sb.append("&duaa=" + this.prefs.getInt("TotalDuaa", 0));
        sb.append("&ad_click=" + this.prefs.getInt("TotalAdClick", 0));
        sb.append("&ad_view=" + this.prefs.getInt("TotalAdView", 0));
        sb.append("&istekhara=" + this.prefs.getInt("istekhara_stats", 0));
        sb.append("&udid=" + androidId);
        this.apiStatusLink = sb.toString();
    }

    public void sendData() {
        OkHttpClient okHttpClient;
        // The request is built before a client is chosen, so the form body reflects the counters
        // captured at construction.
        Request request = new Request.Builder().url(Utiles.apiv2("analytics/update")).post(getDataList(this.apiStatusLink)).build();
        // The application's shared client is reused when present; otherwise a new one is made, and
        // if that fails with a class-loading error the method returns without sending.
        if (MyApplication.httpClient != null) {
            okHttpClient = MyApplication.httpClient;
        } else {
            try {
                okHttpClient = new OkHttpClient();
            } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
                e.printStackTrace();
                okHttpClient = null;
            }
        }
        if (okHttpClient == null) {
            return;
        }
        // enqueue runs the call on OkHttp's own threads, so both callbacks run off the main thread
        // and sendData returns immediately.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException iOException) {
                iOException.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A non-2xx response stops here before parsing, so the counters stay unchanged and
                // are sent again on a later call.
                if (!response.isSuccessful()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Unexpected code ");
                    sb.append(response);
                    throw new IOException(sb.toString());
                }
                ResponseBody body = response.body();
                if (body != null) {
                    // body.string() reads the whole body into memory and closes it.
                    String responseText = body.string();
                    try {
                        // counters are reset once the server has stored them
                        if (new JSONObject(responseText).getString("status").equals("done")) {
                            SharedPreferences.Editor edit = UserAnalytics.this.prefs.edit();
                            edit.putInt("TotalPrayer", 0);
                            edit.putInt("TotalTasbih", 0);
                            edit.putInt("TotalQuran", 0);
                            edit.putInt("TotalDuaa", 0);
                            edit.putInt("TotalAdClick", 0);
                            edit.putInt("TotalAdView", 0);
                            edit.putInt("istekhara_stats", 0);
                            // apply commits the zeroed values asynchronously without blocking the
                            // callback thread.
                            edit.apply();
                        }
                        response.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        response.close();
                    }
                }
            }
        });
    }
}
