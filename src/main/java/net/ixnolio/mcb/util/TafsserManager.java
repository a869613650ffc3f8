/*
 * Downloads a JSON array of tafseer entries from a CDN path with OkHttp on a plain worker thread,
 * and reports byte progress to a horizontal progress dialog through a listener that a network
 * interceptor wraps around the response body. Once the whole body has been read into a string, a
 * spinner dialog is shown and an AsyncTask parses each entry into a TafseerItem, adds it to the
 * data source and then updates the preference flags. needDownloadAlert is the entry point. The
 * Activity is used for dialogs, strings, preferences and UI-thread posting, and close releases the
 * data source.
 */
package net.ixnolio.mcb.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import android.view.WindowManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.data.TafseerDataSource;
import net.ixnolio.mcb.data.TafseerItem;
import net.ixnolio.mcb.tools.Utiles;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the tafseer JSON and stores it through TafseerDataSource. Two preference flags track
 * progress: "tafseer_downloaded" is set once the body has been read to the end, and
 * "tafseer_installed" is set after the import task finishes without a parse error.
 */
public class TafsserManager {
    Activity context;
    /**
     * progressDialog shows download progress and setupDialog is the spinner shown during import;
     * both are rebuilt rather than reused.
     */
    ProgressDialog progressDialog, setupDialog;
    private TafseerDataSource tafseerDataSource;
    public TafseerItem getAyahTafseer(Ayah Ayah) {
        return tafseerDataSource.getTafseer(Ayah);
    }
    /**
     * Kept as a field so cancelDownload can reach the active call; it stays null until run builds
     * it, and each download replaces it.
     */
    private OkHttpClient client;
    private void cancelDownload(){
        // A cancelled call makes the blocked execute or body read throw IOException, which
        // downloadTaffser only prints, so complate is never reached and the downloaded flag stays
        // unset.
        if(client!=null) client.dispatcher().cancelAll();
    }
    public void close(){
        if(tafseerDataSource!=null) tafseerDataSource.close();
    }
    final void createSutupDialog(){
        // Any earlier spinner is dismissed and dropped first, since this runs both before the
        // prompt and again on the UI thread after each finished download.
        if(setupDialog!=null){
            if(setupDialog.isShowing())
                setupDialog.dismiss();
            setupDialog=null;
        }
        setupDialog=new ProgressDialog(context);
        setupDialog.setCancelable(false);
        setupDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setupDialog.setMessage(context.getString(R.string.alert_prepare_tafseer));
    }

    // A new task per import, since an AsyncTask runs only once and a failed import may be retried.
    @SuppressLint("StaticFieldLeak")
    AsyncTask<String,Integer,Integer> setupHandler(){ return new AsyncTask<String,Integer,Integer>(){
        @Override
        protected Integer doInBackground(String... strings) {

            try {
                // strings[0] is the whole response body, and every element needs int "id", int
                // "aid", string "title" and string "text", or getInt/getString throws
                // JSONException.
                JSONArray allJA=new JSONArray(strings[0]);
                int count=allJA.length();
                for(int j=0;j<count;j++){
                    JSONObject tafseer=allJA.getJSONObject(j);
                    TafseerItem item=new TafseerItem();
                    item.setId(tafseer.getInt("id"));
                    item.setAyahId(tafseer.getInt("aid"));
                    item.setTitle(tafseer.getString("title"));
                    item.setText(tafseer.getString("text"));
                    tafseerDataSource.addItem(item);
                }
                // On a JSONException this returns -1, but the items added before the bad entry stay
                // stored.
                return allJA.length();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // A failed parse clears the downloaded flag so the next needDownloadAlert call offers
            // the download again; success sets only the installed flag and leaves the downloaded
            // flag as it is.
            if(result<0) editor.putBoolean("tafseer_downloaded",false);
            else editor.putBoolean("tafseer_installed",true);
            editor.apply();
            context.runOnUiThread(()->{
                if(setupDialog!=null) setupDialog.dismiss();
            });
        }
    };}
    public void needDownloadAlert(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns as soon as the download flag is set, even if the import never finished;
        // otherwise the download starts only from the confirmation dialog's positive button.
        if(prefs.getBoolean("tafseer_downloaded",false)) return;
        createSutupDialog();

        progressDialog=new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(context.getString(R.string.download_progress));
        progressDialog.setMax(100);
        // Cancelling only stops the call and closes the dialog, and no preference is changed.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,context.getString(R.string.action_cancel_download),(dialogInterface, i) -> {
            cancelDownload();
            progressDialog.dismiss();
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(context.getString(R.string.alert_download_tafseer))
                .setPositiveButton(context.getText(R.string.download_start),(dialog, which) -> {
                    // Reset to 0 so a repeated attempt does not start from the last shown value.
                    progressDialog.setProgress(0);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.show();
                    // execute blocks, so the request runs off the UI thread, and the listener
                    // callbacks below also run on this worker thread.
                    Thread work_thread = new Thread(() -> {
                        downloadTaffser(new ProgressListener() {
                            @Override
                            public void complate(String data) {
                                if(data!=null) {
                                    context.runOnUiThread(() -> {
                                        createSutupDialog();
                                        try {
                                            setupDialog.show();
                                        }catch (WindowManager.BadTokenException e){
                                            e.printStackTrace();
                                        }
                                    });
                                    // A fresh task parses the body in the background; the spinner
                                    // is posted to the UI thread just before.
                                    setupHandler().execute(data);
                                }
                            }

                            @Override
                            public void update(long bytesRead, long contentLength, boolean done) {
                                // Multiplying before dividing keeps whole percentages in long
                                // arithmetic, e.g. 2,500,000 of 10,000,000 bytes gives 250,000,000
                                // / 10,000,000 = 25.
                                int progress = (int) ((bytesRead * 100) / contentLength);
                                // done arrives when the body read hits its end, which happens
                                // inside result.string() before complate runs, so the downloaded
                                // flag is written before the import starts.
                                if (done) {
                                    progressDialog.dismiss();
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                    editor.putBoolean("tafseer_downloaded",true);
                                    editor.apply();
                                } else if(contentLength!= -1) {
                                    progressDialog.setProgress(progress);
                                }
                            }
                        });
                    });
                    work_thread.start();

                })
                .setNegativeButton(context.getResources().getString(R.string.action_cancel),(dialog, which) -> dialog.dismiss());


        // Create the AlertDialog object and show it
        builder.create().show();
    }

    /**
     * update is called on every read of the body, and complate once with the full body text.
     */
    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
        void complate(String test);
    }
    /**
     * Delegates type and length to the wrapped body and counts the bytes that pass through its
     * source.
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }
        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }
        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }
        @Override
        public BufferedSource source() {
            // Built once and cached so every caller reads the same counting source and the running
            // total is not restarted.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }
        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;
                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Called after every read, including the final -1; reads of 8192 and 8192
                    // bytes followed by -1 give updates (8192, false), (16384, false) and (16384,
                    // true).
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void run(final ProgressListener progressListener) throws IOException {
        Request request = new Request.Builder()
                .url(Utiles.cdn("quran/tafseer.json"))
                .build();

        // A new client is built for each download, and it replaces the one cancelDownload would
        // act on.
        client=new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {

                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();

                })
                .build();
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx status throws, and downloadTaffser catches it, so the listener receives
            // neither done nor complate.
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
            ResponseBody result=response.body();
            if(result!=null){
                // string() reads the whole body into memory, and that read drives all of the
                // progress updates; try-with-resources closes the response afterwards.
                String data=result.string();
                progressListener.complate(data);
            }

        }
    }
    public TafsserManager(Activity context) {
        this.context = context;
        tafseerDataSource = new TafseerDataSource(this.context);
    }
    private void downloadTaffser(final ProgressListener progressListener){
        try {
            // Below KitKat nothing is requested and the listener is never called; run needs API 19
            // for try-with-resources.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
                run(progressListener);
            }
        } catch (IOException e) {
            // Network and status failures are only printed here.
            e.printStackTrace();
        }
    }

}
