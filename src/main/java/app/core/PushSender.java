/*
 * Builds a JSON message from the target token, a notification body and a data object, then posts
 * it to the backend's push/send endpoint in the background. Nothing goes back to the caller.
 * Success or failure only reaches the log, and nothing is retried.
 */
package app.core;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the app's backend to push a notification to another user's device (by its push token).
 * The request is sent in the background; its result is only logged.
 */
public class PushSender {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;

    private PushSender() {
        // Every newInstance call builds a fresh client, so instances share no connection pool or
        // dispatcher.
        client = new OkHttpClient();
    }

    public static PushSender newInstance() {
        return new PushSender();
    }

    /**
     * Sends text as the notification body to the device with this token; data (may be null) rides
     * along as the message's action fields (actionMethod, actionValue).
     */
    public void sendNotification(String text, String token, JSONObject data) {
        // A null or empty token returns before any JSON is built or any request is made.
        if (token == null || token.isEmpty()) return;
        JSONObject message = new JSONObject();
        try {
            message.put("to", token);
            JSONObject notification = new JSONObject();
            notification.put("body", text);
            message.put("notification", notification);
            // A null data becomes an empty object, so the message always carries a data key.
            message.put("data", data != null ? data : new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, nothing is sent.
            return;
        }
        Request request = new Request.Builder()
                .url(AppUtils.buildApiUrl("push/send"))
                .post(RequestBody.create(message.toString(), JSON))
                .build();
        // enqueue returns at once, and both callbacks run on the HTTP client's background thread,
        // not on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("PushSender", "push not sent: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d("PushSender", "push request returned " + response.code());
                // Closing the response releases the connection; the body is never read.
                response.close();
            }
        });
    }
}
