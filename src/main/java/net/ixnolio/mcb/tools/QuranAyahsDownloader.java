/*
 * Downloads one mp3 per ayah on a background thread into the external-storage folder
 * "/Ixnolio/.quran/" plus path, fetching each from Utiles.audioUrl + "/quran/" + path + "/" + the
 * ayah's audio path. The caller builds it with the ayah list and a completion listener, may add a
 * progress listener, sets path, then executes it. Files that already exist are not fetched again.
 * The result string "done" or "error" is routed in onPostExecute to onComplate or onError.
 */
package net.ixnolio.mcb.tools;

import android.os.AsyncTask;
import android.os.Environment;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.ixnolio.mcb.adapters.Ayah;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class QuranAyahsDownloader extends AsyncTask<String, Void, String> {
    /**
     * Raw list; each element is cast to Ayah in doInBackground, so an element of another type
     * fails there with ClassCastException.
     */
    private List ayahsList;
    private onDownloadComplateListener downloadComplateListener;
    private onProgressUpdateListener progressUpdateListener;
    private String path;

    public void setProgressUpdateListener(onProgressUpdateListener progressUpdateListener) {
        this.progressUpdateListener = progressUpdateListener;
    }

    /**
     * Must be set before execute, because path names both the local subfolder and the remote
     * folder; a null path becomes the text "null" in both.
     */
    public void setPath(String str) {
        this.path = str;
    }

    public QuranAyahsDownloader(List list, onDownloadComplateListener ondowncomplatelistener) {
        this.ayahsList = list;
        this.downloadComplateListener = ondowncomplatelistener;
    }

    @Override
    @RequiresApi(api = 19)
    protected String doInBackground(String... strArr) {
        OkHttpClient client = new OkHttpClient();
        File file = new File(Environment.getExternalStorageDirectory(), "/Ixnolio/.quran/" + this.path);
        if (!file.exists()) {
            // mkdir creates only the last folder, so "/Ixnolio/.quran" must already exist or the
            // task ends with "error" before downloading anything.
            boolean mkdir = file.mkdir();
            if (!mkdir) {
                return "error";
            }
        }
        for (int i = 0; i < this.ayahsList.size(); i++) {
            // Called directly on the worker thread, not through publishProgress, so a listener
            // that touches views must switch threads itself; the index is reported before item i
            // is handled, so three ayahs give 0, 1, 2.
            onProgressUpdateListener onprogressupdatelistener = this.progressUpdateListener;
            if (onprogressupdatelistener != null) {
                onprogressupdatelistener.onUpdate(i);
            }
            Ayah ayah = (Ayah) this.ayahsList.get(i);
            // a missing ayah ends the download
            if (ayah == null) {
                return "done";
            }
            File file2 = new File(Environment.getExternalStorageDirectory(), "/Ixnolio/.quran/" + this.path + "/" + ayah.getAudioPath() + ".mp3");
            // already downloaded ayahs are skipped
            if (!file2.exists()) {
                Request request = new Request.Builder().url(Utiles.audioUrl + "/quran/" + this.path + "/" + ayah.getAudioPath() + ".mp3").get().build();
                try {
                    Response execute = client.newCall(request).execute();
                    // A non-successful response writes nothing for that ayah and the loop moves on
                    // to the next one.
                    if (execute.isSuccessful()) {
                        BufferedSource source = execute.body().source();
                        try {
                            BufferedSink buffer = Okio.buffer(Okio.sink(file2));
                            buffer.writeAll(source);
                            buffer.close();
                        } catch (Throwable th2) {
                            // The partial file is deleted so the existence check does not skip it
                            // on a later run; the rethrown IOException is then caught by the outer
                            // catch below.
                            file2.delete();
                            if (source != null) {
                                try {
                                    source.close();
                                } catch (Throwable unused) {
                                }
                            }
                            throw th2;
                        }
                        if (source != null) {
                            source.close();
                        }
                    }
                } catch (IOException e) {
                    // Network or write failures are only logged: the loop continues and the task
                    // still returns "done".
                    e.printStackTrace();
                }
            }
        }
        return "done";
    }

    @Override
    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        // Only the literal "error" or null goes to onError; any other value, including "done",
        // goes to onComplate.
        if (str == null) {
            this.downloadComplateListener.onError("error");
        } else if (str.equals("error")) {
            this.downloadComplateListener.onError(str);
        } else {
            this.downloadComplateListener.onComplate(str);
        }
    }

    public interface onDownloadComplateListener {
        void onComplate(String str);

        void onError(String str);
    }

    public interface onProgressUpdateListener {
        void onUpdate(int i);
    }
}
