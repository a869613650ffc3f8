/*
 * Fetches a URL with an HTTP GET through OkHttp and hands the reply, parsed as a JSON array or a
 * JSON object, to one DataLoadedListener. A caller sets the shape with setRequestType and the
 * listener with OnComplate, then calls execute. Both settings are read only when the reply is
 * parsed, on the main thread. Each failure path sends the same error JSON string into
 * onPostExecute, so the listener sees errors and replies through one callback: no URL, no
 * connection, transport error, non-2xx status or no body.
 */
package net.ixnolio.mcb.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Collections;

import net.ixnolio.mcb.interfaces.DataLoadedListener;
import net.ixnolio.mcb.tools.NetworkInformation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralDataRequest {
    /**
     * 0 parses replies as a JSONArray; any other value, such as ObjectRequest, parses them as a
     * JSONObject.
     */
    private int Type = 0;
    public static int ArrayRequest = 0;
    public static int ObjectRequest = 1;

    /**
     * May stay null; onPostExecute then still parses the reply but drops the result.
     */
    DataLoadedListener onComplate;
    private final Context context;

    public GeneralDataRequest(Context context) {
        this.context = context;
    }

    public void setRequestType(int Type) {
        this.Type = Type;
    }

    public void OnComplate(DataLoadedListener mOnComplate) {
        onComplate = mOnComplate;
    }

    public void execute(String... urls) {
        // Only urls[0] is fetched; further URLs are ignored.
        if (urls.length > 0) {

            if (!NetworkInformation.isConnected(context)) {
                // When execute runs on the main thread, this calls the listener before execute
                // returns.
                onPostExecute("{\"status\":\"error\"}");
                return;
            }

            // A new client is made per request; enqueue is asynchronous, so execute returns before
            // any reply arrives.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(urls[0])
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    onPostExecute("{\"status\":\"error\"}");
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        // The body is never read on this path, so the response is closed here to
                        // release its connection.
                        response.close();
                        onPostExecute("{\"status\":\"error\"}");
                        return;
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the whole body into memory and closes it.
                        onPostExecute(responseBody.string());
                    } else {
                        onPostExecute("{\"status\":\"error\"}");
                    }
                }
            });
        } else
            onPostExecute("{\"status\":\"error\"}");
    }

    /**
     * The listener gets exactly one non-null argument: the reply in the shape that Type names, or
     * the error object, as the second, when the reply isn't of that shape (with Type 0 the error
     * object itself isn't).
     */
    private void onPostExecute(String data) {
        // OkHttp answers on its own thread; the listeners update views, so they run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The re-posted call passes the looper check on the main thread and does the parsing
            // there.
            new Handler(Looper.getMainLooper()).post(() -> onPostExecute(data));
            return;
        }
        try {
            if (Type == 0) {
                JSONArray result = new JSONArray(data);
                if (onComplate != null)
                    onComplate.onComplate(result, null);
            } else {
                JSONObject result = new JSONObject(data);
                if (onComplate != null)
                    onComplate.onComplate(null, result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Reached for a malformed reply and, with Type 0, for every error string, since a JSON
            // object never parses as an array.
            if (onComplate != null)
                onComplate.onComplate(null, new JSONObject(Collections.singletonMap("status", "error")));
        }
    }
}
