/*
 * Reads the pending tap count and the campaign id from the default shared preferences and posts
 * them as a form together with the user id. On a successful reply it subtracts the amount sent
 * from the stored count. A process-wide flag allows only one request in flight at a time.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import net.ixnolio.mcb.MyApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the group-tasbih taps counted offline ("tasbih_campaign_value") for the current campaign
 * ("tasbih_campaign_id") to the backend (POST tasbih-campaign/add: id, user_id, value). The
 * pending count is cleared once the server has accepted it; taps made meanwhile are kept.
 */
public class TasbihCampaignSync {

    /**
     * Shared by all instances; it is true while a request is in flight and is reset in both
     * callbacks.
     */
    private static final AtomicBoolean UPLOADING = new AtomicBoolean(false);

    private final Context context;

    public TasbihCampaignSync(Context context) {
        // Keeps the application context rather than the caller's, so the object may outlive an
        // activity.
        this.context = context.getApplicationContext();
    }

    public void upload() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final int value = prefs.getInt("tasbih_campaign_value", 0);
        final int campaignId = prefs.getInt("tasbih_campaign_id", 0);
        // There is nothing to send when no taps are pending or when the stored campaign id is 0.
        if (value <= 0 || campaignId == 0) return;

        // A logged-out user and a null id are both sent as "0".
        String userId = UserSession.isLoggedIn(context) ? UserSession.getUserId(context) : "0";
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(campaignId))
                .add("user_id", userId == null ? "0" : userId)
                .add("value", String.valueOf(value))
                .build();
        Request request = new Request.Builder()
                .url(AppUtils.buildHostApiUrl("tasbih-campaign/add"))
                .post(body)
                .build();
        OkHttpClient client = MyApplication.httpClient != null ? MyApplication.httpClient : new OkHttpClient();
        // A second call made while a request is running returns without sending. Its taps stay in
        // preferences and go with a later upload.
        if (!UPLOADING.compareAndSet(false, true)) return;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // kept for the next upload
                UPLOADING.set(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    synchronized (TasbihCampaignSync.class) {
                        // Re-reads the count so taps made during the request survive: if 5 were
                        // sent and 8 are stored now, 3 remain. Math.max keeps the count at 0 if it
                        // dropped below the amount sent, for example 5 sent and 2 stored.
                        int now = prefs.getInt("tasbih_campaign_value", 0);
                        prefs.edit().putInt("tasbih_campaign_value", Math.max(0, now - value)).apply();
                    }
                }
                response.close();
                // Cleared after any reply, successful or not; an unsuccessful reply leaves the
                // stored count unchanged.
                UPLOADING.set(false);
            }
        });
    }
}
