/*
 * Runs file downloads inside a foreground service and reports their progress and results to each
 * caller. startDownload puts the request into an intent. onStartCommand stores the caller's
 * ResultReceiver and a DownloadItem under the url, starts a DownloadTask with this service as
 * listener, and posts an ongoing notification. Progress callbacks update both the caller and that
 * notification. When a download finishes, its entry is removed, foreground state is dropped once
 * no downloads remain, and the final result is sent. The companion's downloads map is process-wide
 * state shared by the service and the static helpers.
 */
package com.zenvetor.hqcore.downloader

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import androidx.core.content.ContextCompat
import com.zenvetor.hqcore.R
import com.zenvetor.hqcore.common.NotificationFactory
import download.DownloadItem
import download.DownloadListener
import download.DownloadRequest
import download.DownloadResult
import download.DownloadStatus
import download.DownloadTask
import java.io.File
import kotlin.math.roundToInt

/**
 * Every DownloadTask started here gets this service as its listener, so all progress and finish
 * callbacks arrive here and are matched by url.
 */
class CoreDownloadeService : Service() , DownloadListener {

    /**
     * The receiver of each start command, by its download's url, so each caller hears of its own
     * download while others run.
     */
    val resultReceivers = mutableMapOf<String, ResultReceiver?>()


    override fun onBind(intent: Intent): IBinder? {
        // Started only, never bound.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            val values = it.extras
            if(values!=null) {
                // A second start for the same url replaces the earlier receiver, so only the
                // latest caller hears about that download.
                resultReceivers[values.getString("url", "")] =  values.getParcelable<ResultReceiver>("net.ixnolio.haqybayElmomen.downloaderResultRecivier")
                val task = DownloadTask(this)
                // The target file comes from the "path" extra that startDownload fills with the
                // request file's absolute path.
                task.start(values.getString("url", ""), File(values.getString("path", "")), this)
                val item = DownloadItem(values.getString("url", ""), values.getString("name", ""))
                val urlStr = values.getString("url","")
                // This entry supplies the notification id and name for later callbacks, and
                // onDownloadFinished checks it to decide whether foreground can stop.
                downloads.set(urlStr,item)
                // notification ids are the item id offset by 20221101
                startForeground(
                    item!!.id + 20221101,
                    NotificationFactory.createOngoingNotification(this, item.name, resources.getString(
                        R.string.hq_core_downloading
                    ))
                )


            }
        }

        // START_NOT_STICKY keeps the system from recreating the service with a null intent after a
        // kill, since all state here is held in memory.
        return START_NOT_STICKY;
    }

    override fun onDownloadFinished(result: DownloadResult) {
        // The item is read before removal so that its id can still cancel this download's
        // notification.
        val item = downloads.get(result.url)

        downloads.remove(result.url)

        // When the last download ends, stopForeground(true) also removes the foreground
        // notification. Otherwise only this download's notification is cancelled and the service
        // stays in the foreground for the others.
        if(downloads.isEmpty())
            stopForeground(true)
        else {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(item!!.id + 20221101)
        }

        // remove both fetches and deletes the receiver, so the final result is delivered at most
        // once per stored receiver. A null url is looked up as "".
        resultReceivers.remove(result.url ?: "")?.let {it ->
            val data = Bundle()
            data.putString("filename", result.file!!.name)
            data.putString("filepath", result.file!!.absolutePath)
            // The code is the DownloadStatus ordinal, so reordering that enum changes the numbers
            // that receivers see.
            data.putInt("result_code", result.status.ordinal)
            data.putString("result_message", result.message)
            data.putString("url", result.url)

            // Progress and final messages both use result code 1. Receivers tell them apart by the
            // bundle keys, such as "progress" versus "filename".
            it.send(1, data);
        }
    }

    override fun onDownloadProgress(url: String, downloaded: Long, total: Long) {
        // Example: downloaded 512 and total 2048 give 25.0, which roundToInt turns into 25 for
        // both the bundle and the notification.
        val progress: Double = 1.0 * downloaded / total * 100
        val item = downloads.get(url!!)


        // get rather than remove, so the receiver keeps getting updates until onDownloadFinished
        // removes it.
        resultReceivers[url]?.let {it2 ->
            val data = Bundle()
            data.putInt("progress", progress.roundToInt())
            data.putInt("result_code", DownloadStatus.Downloading.ordinal)
            data.putString("result_message", "Downloading")

            it2.send(1, data);
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifying again under the same id replaces the ongoing notification with the new
        // progress.
        notificationManager.notify(
            item!!.id + 20221101,
            NotificationFactory.createOngoingNotification(this, item.name, resources.getString(
                R.string.hq_core_downloading),
            progress.roundToInt())
        )

    }



    companion object{

        var instance : CoreDownloadeService ? = null
        /**
         * Lives in the companion so cancelDownload and isDownloading can read it without a service
         * instance.
         */
        val downloads = mutableMapOf<String, DownloadItem>()

        fun startDownload(context: Context, file: DownloadRequest, resultCallback: ResultReceiver){


            val serviceIntent = Intent(context, CoreDownloadeService::class.java)
            serviceIntent.putExtra("url", file.url)
            serviceIntent.putExtra("path", file.file.absolutePath)
            serviceIntent.putExtra("name", file.name)
            // This key must match the one read in onStartCommand, or the receiver is stored as
            // null.
            serviceIntent.putExtra("net.ixnolio.haqybayElmomen.downloaderResultRecivier" , resultCallback);

            // A service started this way must call startForeground soon, which onStartCommand does
            // for each intent that has extras.
            ContextCompat.startForegroundService(context, serviceIntent)

        }

        fun cancelDownload(context: Context, url: String) {
            val download = downloads.get(url)
            // An unknown url returns at once, so no task is cancelled.
            if(download == null) return
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(download.id + 20221101)

            DownloadTask.cancel(url);

            downloads.remove(url)
        }
        fun isDownloading(context: Context, url: String): Boolean {
           // True if the url is still recorded here or DownloadTask reports it as running, which
           // covers a task that is still active after its map entry was removed.
           return downloads.containsKey(url) || DownloadTask.isRunning(url)
        }
    }

}
