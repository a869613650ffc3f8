/*
 * Sends an asynchronous GET for urls[0] through OkHttp with Firebase Performance tracing, and
 * passes every outcome to handleResponse as either the body text or the string "error".
 * handleResponse sends "error" to errorListener and parses anything else according to responseType
 * before calling callback. load keeps the URL array so that retry can send it again until the
 * retry count passes 3; after that, finishListener is called instead. The offline and empty-URL
 * cases report on the caller's thread, while sent requests report from OkHttp's callback thread.
 */
package app.utils;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.zenvetor.hqcore.common.NetworkUtils;

import gk.ResultCallback;

import java.io.IOException;

import json.JsonReadException;
import json.UncheckedJsonArray;
import json.UncheckedJsonObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches JSON from the first URL and parses it as a UncheckedJsonArray or as UncheckedJsonObject, depending
 * on responseType. Results go to callback, and failures go to errorListener.
 */
public class JsonLoader {
    public FinishListener finishListener;
    public final Context context;
    public ResultCallback callback;
    public JsonLoader.ErrorListener errorListener;
    public static int instanceCount;
    public static int defaultResponseType = 1;
    public static final int RESPONSE_TYPE_ARRAY = 0;
    public static final int RESPONSE_TYPE_JSON = 1;
    public String[] urls;
    /**
     * Starts at 0 (array), so setResponseType must be called before the response arrives for the
     * body to be parsed as an object.
     */
    public int responseType = 0;
    /**
     * Counts the retry calls that reloaded; load never resets it.
     */
    public int retryCount = 0;

    public JsonLoader(Context context) {
        this.context = context;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void load(final String... urls) {
        this.urls = urls;
        // An empty URL array reports an error synchronously through the else branch below.
        if (urls.length > 0) {
            // When offline, the error path is taken and no request is enqueued.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                this.handleResponse("error");
                return;
            }

            Request request = new Request.Builder()
                    .url(urls[0])
                    .build();
            // A new OkHttpClient is built for each load.
            Call call = new OkHttpClient().newCall(request);
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Non-2xx codes log the URL and status code and are treated as an error.
                    if (!response.isSuccessful()) {
                        JsonLoader.deliverResult(JsonLoader.this, "error");
                        Log.w("er", urls[0] + " returns " + response.code());
                    } else if (response.code() == 404) {
                        JsonLoader.deliverResult(JsonLoader.this, "error");
                        Log.w("er", urls[0] + " returns " + response.code());
                    } else {
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            // string() reads the whole body into memory before it is parsed.
                            JsonLoader.deliverResult(JsonLoader.this, responseBody.string());
                        } else {
                            Log.w("er", urls[0] + " returns " + response.code());
                            JsonLoader.deliverResult(JsonLoader.this, "error");
                        }
                    }

                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection and I/O failures take the error path without logging anything.
                    JsonLoader.deliverResult(JsonLoader.this, "error");
                }
            });
        } else {
            this.handleResponse("error");
        }

    }

    public void setErrorListener(JsonLoader.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public final void handleResponse(String s) {
        // "error" is the signal that load's callbacks use for failure, so it goes to errorListener
        // rather than to the parser.
        if (s.equals("error")) {
            if (errorListener != null) {
                errorListener.onError();
            }

        } else {
            try {
                // responseType 0 passes a UncheckedJsonArray as the first callback argument. Any other
                // value passes UncheckedJsonObject as the second. The unused argument is null.
                if (responseType == 0) {
                    UncheckedJsonArray source = new UncheckedJsonArray(s);
                    if (callback != null) {
                        callback.onResult(source, null);
                    }
                } else {
                    UncheckedJsonObject data = new UncheckedJsonObject(s);
                    if (callback != null) {
                        callback.onResult(null, data);
                    }
                }
            } catch (JsonReadException ex) {
                // Malformed JSON also goes to errorListener, so a caller gets one error signal for
                // both network and parse failures.
                if (errorListener != null) {
                    errorListener.onError();
                }
                ex.printStackTrace();
            }

        }
    }

    public void retry() {
        // retryCount starts at 0: the first four calls raise it to 1, 2, 3 and 4 and reload each
        // time, and the fifth call finds 4 > 3 and calls finishListener.
        if (retryCount > 3) {
            if (finishListener != null) {
                finishListener.onFinish();
            }
        } else {
            ++retryCount;
            // Reuses the array saved by the previous load, so the same first URL is requested
            // again.
            this.load(this.urls);
        }

    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    /**
     * Static forwarder that lets the anonymous OkHttp callback reach handleResponse on this
     * loader.
     */
    public static void deliverResult(JsonLoader jsonLoader, String response) {
        jsonLoader.handleResponse(response);
    }

    public interface FinishListener {
        void onFinish();
    }

    public interface ErrorListener {
        void onError();
    }
}
