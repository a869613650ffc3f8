/*
 * Parameters pile up in one form builder across addParam calls, and each Post sends all of them so
 * far. Each Post also builds a fresh client with the given connect and read timeouts. The call
 * blocks until the body is read, so it must run off the main thread.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking form POST of the old code (run from a background task): parameters are collected with
 * addParam and Post returns the response body, or "" on failure.
 */
public class PostRequest {
    private final int timeoutSeconds;
    private final String url;
    private final Context context;
    private final FormBody.Builder form = new FormBody.Builder();

    public PostRequest(int timeoutSeconds, String url, Context context) {
        this.timeoutSeconds = timeoutSeconds;
        this.url = url;
        this.context = context;
    }

    public void addParam(String name, String value) {
        form.add(name, value);
    }

    public String Post() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // try-with-resources closes the response even when reading the body fails. Any status code
        // returns its body; only I/O errors give an empty string.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            return body != null ? body.string() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
