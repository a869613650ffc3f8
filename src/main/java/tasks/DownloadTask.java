/*
 * Fetches a ringtone's URL with OkHttp on a new thread for each execute call and stores the file
 * in the public Ringtones folder. The body is streamed into a .part file, which is renamed to the
 * final name only once complete. Only after that rename is the RingtoneInfo marked downloaded and
 * given its path. The listener set beforehand runs afterwards on the main thread, whether the
 * download worked or not.
 */
package tasks;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.calendar.events.RingtoneInfo;
import net.ixnolio.mcb.MyApplication;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a ringtone's file into the public Ringtones folder (under the ringtone's file name)
 * on a background thread, then calls the finish listener on the main thread.
 */
public class DownloadTask {

    public interface OnFinishedListener {
        void onFinished();
    }

    private final RingtoneInfo ringtone;
    private OnFinishedListener onFinished;

    public DownloadTask(RingtoneInfo ringtone) {
        this.ringtone = ringtone;
    }

    public void setOnFinished(OnFinishedListener onFinished) {
        this.onFinished = onFinished;
    }

    public void execute() {
        new Thread(this::download).start();
    }

    private void download() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        //noinspection ResultOfMethodCallIgnored
        folder.mkdirs();
        File target = new File(folder, ringtone.buildFileName());
        File partial = new File(folder, ringtone.buildFileName() + ".part");
        // Uses the app's shared client when MyApplication has set one, and otherwise a new client.
        OkHttpClient client = MyApplication.httpClient != null ? MyApplication.httpClient : new OkHttpClient();
        Request request = new Request.Builder().url(ringtone.getUrl()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx response or an empty body writes nothing and throws nothing; the listener
            // still runs.
            if (response.isSuccessful() && body != null) {
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // After a successful rename the .part file no longer exists, so the delete in
                // finally only clears leftovers from a failed or partial download.
                if (partial.renameTo(target)) {
                    ringtone.setDownloaded(true);
                    ringtone.setLocalPath(target.getAbsolutePath());
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            //noinspection ResultOfMethodCallIgnored
            partial.delete();
        }
        if (onFinished != null) {
            new Handler(Looper.getMainLooper()).post(() -> onFinished.onFinished());
        }
    }
}
