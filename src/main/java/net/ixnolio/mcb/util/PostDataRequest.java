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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a form-encoded POST to one URL and hands the parsed JSON to the listener on OkHttp's
 * background thread.
 */
public class PostDataRequest {
    private int Type = 0;
    String Data;

    DataLoadedListener onComplate;
    private final Context context;

    public PostDataRequest(Context context) {
        this.context = context;
    }

    // Builds a form body from "key=value&key=value" data
    private FormBody getDataList() {
        // setData must have been called first. "a=1&b=2" gives fields a=1 and b=2; callers encode
        // each value (Uri.encode) so that '&' and '=' in it stay part of it.
        FormBody.Builder formbuilder = new FormBody.Builder();
        String[] pairs = Data.split("&");
        for (String pair : pairs) {
            String[] keyValue = pair.split("=", 2);
            formbuilder.addEncoded(keyValue[0], keyValue[1]);
        }
        return formbuilder.build();
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public void setRequestType(int Type) {
        this.Type = Type;
    }

    public void OnComplate(DataLoadedListener mOnComplate) {
        onComplate = mOnComplate;
    }

    /**
     * At least one URL is required; only urls[0] is used.
     */
    public void execute(String... urls) {
        if (!NetworkInformation.isConnected(context)) {
            onPostExecute("{\"status\":\"error\"}");
            return;
        }

        OkHttpClient client = null;

        // If OkHttp cannot be loaded, the request is dropped and the listener is never called.
        try {
            client = new OkHttpClient();
        } catch (ExceptionInInitializerError | NoClassDefFoundError ex) {
            ex.printStackTrace();
        }

        if (client == null)
            return;

        Request request = new Request.Builder()
                .url(urls[0])
                .post(getDataList())
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                onPostExecute("{\"status\":\"error\"}");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onPostExecute("{\"status\":\"error\"}");
                    return;
                }

                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    onPostExecute(responseBody.string());
                } else {
                    onPostExecute("{\"status\":\"error\"}");
                }
            }
        });
    }

    /**
     * The listener is not null-checked, so OnComplate must be set before execute. Type 0 expects
     * an array, any other value an object; a reply that isn't of that shape reaches the listener as
     * the error object.
     */
    private void onPostExecute(String data) {
        // OkHttp answers on its own thread; the listeners update views, so they run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> onPostExecute(data));
            return;
        }
        try {
            if (Type == 0) {
                JSONArray result = new JSONArray(data);
                onComplate.onComplate(result, null);
            } else {
                JSONObject result = new JSONObject(data);
                onComplate.onComplate(null, result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            onComplate.onComplate(null, new JSONObject(Collections.singletonMap("status", "error")));
        }
    }
}
