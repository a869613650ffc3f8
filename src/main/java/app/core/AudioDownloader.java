/*
 * Downloads a file through the system DownloadManager and reports completion to an optional
 * DownloadCallback. Callers set url, fileName and optionally mimeType, directoryType and listener,
 * then call download. download checks the storage permission and calls back at once if the
 * destination already exists. Otherwise it enqueues a request and registers a receiver that
 * matches downloadId, unregisters itself and calls back only when the query reports success. Each
 * download call overwrites downloadId, downloadManager and receiver.
 */
package app.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import net.ixnolio.mcb.R;

import androidx.core.content.ContextCompat;

public class AudioDownloader {
    public String fileName;
    public String url;
    public String subFolder;
    public String mimeType;
    /**
     * This is the id returned by enqueue; the completion receiver ignores broadcasts carrying any
     * other id.
     */
    public long downloadId;
    /**
     * False targets app-specific storage under subFolder; true targets the public directory named
     * by directoryType, and setDirectoryType sets it true.
     */
    public boolean useAppFolder;
    public String directoryType;

    public BroadcastReceiver receiver;
    public DownloadManager downloadManager;

    public DownloadCallback listener;


    /**
     * Defaults to audio/mp3, the public Documents directory and app-specific storage; with the
     * empty subFolder, files go directly into the files directory.
     */
    public AudioDownloader() {
        this.fileName = "";
        this.url = "";
        this.subFolder = "";
        this.mimeType = "audio/mp3";
        this.useAppFolder = false;
        this.directoryType = Environment.DIRECTORY_DOCUMENTS;
        this.downloadManager = null;
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    /**
     * Resolves fileName in the public directory for directoryType and does not consult
     * useAppFolder.
     */
    public File getLocalFile() {
        return new File(Environment.getExternalStoragePublicDirectory(directoryType), this.fileName);
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDirectoryType(String type) {
        this.useAppFolder = true;
        this.directoryType = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @SuppressLint("Range")
    public void download(final Context context) {
        // Without WRITE_EXTERNAL_STORAGE nothing is downloaded: a toast is shown instead, and the
        // listener is not called.
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            File downloadDirectory;
            File destinationFile;

            if (!this.useAppFolder) {
                // Creates the parent folders for subFolder under the internal files directory
                // before the existence check.
                destinationFile = new File(context.getFilesDir(), this.subFolder + "/" + this.fileName);
                destinationFile.getParentFile().mkdirs();
            } else {
                downloadDirectory = Environment.getExternalStoragePublicDirectory(this.directoryType);
                downloadDirectory.mkdirs();
                destinationFile = new File(downloadDirectory, this.fileName);
            }

            // check if file exist
            if (!destinationFile.exists()) {

                // check if download manager is enabled
                if (isDownloadManagerEnabled(context)) {
                    // Initialize the DownloadManager
                    this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                    // This runs only when the destination is missing and the download provider is
                    // enabled; if the provider is disabled, nothing is queued and no callback
                    // fires.
                    Uri downloadUri = Uri.parse(this.url);
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                    // Allow the download over Wi-Fi or mobile networks
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                    // Disable roaming downloads
                    request.setAllowedOverRoaming(false);

                    // Show a notification while downloading and when it completes
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    // Set the MIME type, title and destination
                    request.setMimeType(this.mimeType);
                    request.setTitle(context.getString(R.string.app_name));

                    // App-specific downloads go to the app's external files directory under
                    // subFolder; otherwise the request targets destinationFile directly.
                    if (!this.useAppFolder)
                        request.setDestinationInExternalFilesDir(context, this.subFolder, this.fileName);
                    else request.setDestinationUri(Uri.fromFile(destinationFile));

                    // downloadId is assigned before the receiver is registered because onReceive
                    // compares each broadcast against it.
                    downloadId = downloadManager.enqueue(request);

                    // Register a BroadcastReceiver to listen for download completion
                    receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            String action = intent.getAction();
                            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                                // A missing extra reads as -1. Broadcasts for other downloads are
                                // ignored and leave the receiver registered.
                                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId)
                                    return;
                                // Unregisters on the first matching broadcast even if the download
                                // failed, so a failed download never reaches the listener.
                                context.unregisterReceiver(this);
                                if (!checkDownloadStatus(downloadId, downloadManager))
                                    return;
                                if (listener != null) listener.onDownloadComplete();
                            }
                        }
                    };

                    context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
            } else {
                // An existing file counts as already downloaded, and the listener fires
                // synchronously inside download.
                if (listener != null) listener.onDownloadComplete();
            }
        } else {
            Toast.makeText(context, "يجب ان تفعل تصريح الملفات لكي تستطيع التحميل", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queries the single row for downloadId and returns true only for STATUS_SUCCESSFUL; a null
     * cursor or an empty result gives false.
     */
    public final boolean checkDownloadStatus(long downloadId, DownloadManager downloadManager) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return false;
        }

        if (cursor.moveToFirst()) {
            @SuppressLint("Range") int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            cursor.close();
            return status == DownloadManager.STATUS_SUCCESSFUL;
        }

        return false;
    }

    public static boolean isDownloadManagerEnabled(Context context) {
        PackageManager packageManager = context.getPackageManager();

        // Check if the DownloadManager service is available and enabled
        int state = packageManager.getApplicationEnabledSetting("com.android.providers.downloads");
        // Any setting other than the three disabled states, including the default state, counts as
        // enabled.
        return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
                state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
                state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
    }


    public interface DownloadCallback {
        void onDownloadComplete();
    }
}
