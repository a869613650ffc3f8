/*
 * Streams every zip entry to disk in 8 KB chunks, rejecting entries whose canonical path falls
 * outside the target folder and creating parent folders as needed. Written bytes feed a percentage
 * that is published only when its rounded value changes; onProgressUpdate forwards it to the
 * service and to any caller-supplied notification. doInBackground turns success into null and an
 * IOException into its text, and onPostExecute uses that to decide on the success notification and
 * zip deletion. Callers either use the Context constructor and set fromPath and toPath before
 * execute, or use the no-argument form and call unZipIt.
 */
package net.ixnolio.mcb.tools;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.ixnolio.mcb.service.ExportUnzipService;

/**
 * Extracts the zip at fromPath into toPath, both relative to external storage. Progress goes to
 * the service notification. On finish it stops the service; on success it also posts a notification
 * and deletes the zip.
 */
public class Unzip extends AsyncTask<String, Integer, String> {
    /**
     * Running total of uncompressed bytes written across all entries; it is never reset, which
     * fits an AsyncTask that runs once.
     */
    private int downloadedSize = 0;
    /**
     * Optional; when no service is set, progress reaches only the notificationManager and
     * notificationBuilder pair.
     */
    public void setService(ExportUnzipService exportUnzipService) {
        this.exportUnzipService = exportUnzipService;
    }

    @SuppressLint("StaticFieldLeak")
    protected ExportUnzipService exportUnzipService;

    @SuppressLint("StaticFieldLeak")
    protected Context appContext;
    public String fromPath;
    public String toPath;

    public Unzip(Context context) {
        this.appContext = context;
    }

    // Old form (ExportQuranReceiver): fields set by the caller, then unZipIt(from, to).
    public Context context;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    public Unzip() {
    }

    /**
     * The public context is copied only when appContext is unset, so a Context passed to the
     * constructor takes precedence.
     */
    public void unZipIt(String fromPath, String toPath) {
        if (this.appContext == null) this.appContext = context;
        this.fromPath = fromPath;
        this.toPath = toPath;
        // An AsyncTask instance can execute only once, so unZipIt can be called once per Unzip.
        execute();
    }

    @RequiresApi(api = 19)
    private void unzip(File file, File file2) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            byte[] buffer = new byte[8192];
            // Starting at 0 means 0% is never published; the first update is 1% or higher.
            int lastProgress = 0;
            // getCanonicalPath resolves "." and ".." segments, so both sides of the containment
            // check below are compared in the same normalized form.
            String targetPath = file2.getCanonicalPath();
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                File entryFile = new File(file2, nextEntry.getName());
                // entries must stay inside the target folder
                String entryPath = entryFile.getCanonicalPath();
                // The separator suffix stops a sibling such as "/sd/out2/a" from passing for
                // target "/sd/out", while the equality test admits an entry that resolves to the
                // target itself.
                if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
                    throw new IOException("Entry is outside of the target directory: " + nextEntry.getName());
                }
                // For a file entry its parent folder is created, since a zip may list files
                // without separate directory entries.
                File directory = nextEntry.isDirectory() ? entryFile : entryFile.getParentFile();
                // isDirectory is checked first because mkdirs returns false when the folder
                // already exists.
                if (!directory.isDirectory() && !directory.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + directory.getAbsolutePath());
                }
                if (nextEntry.isDirectory()) {
                    continue;
                }
                FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                try {
                    while (true) {
                        int read = zipInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        this.downloadedSize += read;
                        // progress is measured against the size of the zip file
                        float written = this.downloadedSize;
                        // Example: 50,000 bytes written against a 200,000-byte zip gives 0.25,
                        // rounded to 25; the uncompressed total is divided by the compressed file
                        // size.
                        long length = file.length();
                        double ratio = written / length;
                        int round = (int) Math.round(ratio * 100.0d);
                        // Publishing only on a change keeps notification updates to one per
                        // percentage step rather than one per 8 KB chunk.
                        if (round != lastProgress) {
                            publishProgress(new Integer[]{round});
                            lastProgress = round;
                        }
                    }
                } catch (Throwable th) {
                    // A failure while closing is swallowed so the original exception is the one
                    // rethrown.
                    try {
                        fileOutputStream.close();
                    } catch (Throwable unused) {
                    }
                    throw th;
                }
                fileOutputStream.close();
            }
        } catch (Throwable th) {
            try {
                zipInputStream.close();
            } catch (Throwable unused) {
            }
            throw th;
        }
        zipInputStream.close();
    }

    @Override
    protected String doInBackground(String... strArr) {
        // Both paths are relative to the external storage root.
        File file  = new File(Environment.getExternalStorageDirectory(), this.fromPath);
        File file2 = new File(Environment.getExternalStorageDirectory(), this.toPath);
        if (!file2.exists()) {
            // The result of mkdirs is ignored here; unzip throws FileNotFoundException later if an
            // entry's folder cannot be created.
            file2.mkdirs();
        }
        // Success returns null and IOException returns its description, so onPostExecute can tell
        // the two apart.
        try {
            unzip(file, file2);
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            // String.valueOf gives the exception class name and message, which is never null, so
            // failure is always distinguishable from the null of success; exceptions other than
            // IOException are not caught here.
            return String.valueOf(e);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... numArr) {
        super.onProgressUpdate(numArr);
        if(this.exportUnzipService!=null) {
            // Both outlets can be updated for the same step when a service and a notification pair
            // are both set.
            this.exportUnzipService.updateNotifaction(numArr[0]);
        }
        if (this.notificationManager != null && this.notificationBuilder != null) {
            this.notificationBuilder.setProgress(100, numArr[0], false);
            // Progress uses notification id 100, separate from id 99 used for the success notice,
            // so the two do not replace each other.
            this.notificationManager.notify(100, this.notificationBuilder.build());
        }
    }

    @Override
    protected void onPostExecute(String s) {
        Intent intent;

        super.onPreExecute();
        if (this.appContext != null){
            intent = new Intent(appContext, ExportUnzipService.class);
            // The stop intent is sent on success and failure alike; on Android O and later
            // startForegroundService is used to deliver it.
            intent.setAction("STOP_UNZINPING");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appContext.startForegroundService(intent);
            } else {
                appContext.startService(intent);
            }

            NotificationCompat.Builder mChatNotificationBuilder = new NotificationCompat.Builder(this.appContext, NotifactionsHelper.MiscChannel)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done).setContentTitle("تم الإستخراج بنجاح")
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentText("أصبحت الختمة جاهزة للإستماع");

            NotificationManager mChatNotificationManagers = (NotificationManager) this.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The success notice is posted only when extraction returned null.
            if (mChatNotificationManagers != null && s == null) {
                mChatNotificationManagers.notify(99, mChatNotificationBuilder.build());
            }
        }
        // The zip is deleted only after a successful extraction, even when appContext is null.
        File file = new File(Environment.getExternalStorageDirectory(), this.fromPath);
        if (s == null && file.exists()){
            file.delete(); //delete the zip file
        }
    }
}
