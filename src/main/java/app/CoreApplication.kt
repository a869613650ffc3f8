/*
 * Apps built on the hqcore modules extend this class and must call super.onCreate to get this
 * setup. Every step runs synchronously on the main thread while the process starts, before any
 * activity, service or receiver is created.
 */
package app

import android.app.Application
import com.zenvetor.hqcore.common.NotificationHelper
import com.zenvetor.hqcore.common.workers.AppWorkerManager
import com.zenvetor.hqcore.configuration.AppBaseStoreItems
import com.zenvetor.hqcore.configuration.PreferenceStore
import com.zenvetor.hqcore.hijridate.HijriDataStore
import com.zenvetor.hqcore.location.LiveLocation
import net.time4j.android.ApplicationStarter

/**
 * Base Application of the hqcore modules: sets up time4j (Hijri calendar data from the assets),
 * fills the in-memory PreferenceStore from DataStore,
 * creates the LiveLocation holder and the notification channels, and starts the background
 * workers (Hijri date adjustment) now and every 12 hours.
 */
open class CoreApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // time4j-android reads its calendar and zone data from the app assets once initialized;
        // true prefetches them on a background thread.
        ApplicationStarter.initialize(this, true)
        // Called first so the store exists before the item and Hijri stores are initialized.
        PreferenceStore.getInstance()
        AppBaseStoreItems.initialize(this)
        HijriDataStore.initialize(this)
        LiveLocation.getOrCreateInstance()
        // Built only for the work its constructor does; the instance is not kept.
        NotificationHelper(this)

        // Must run before lunch and scheduleJob, which go through the manager.
        AppWorkerManager.initialize(this)
        AppWorkerManager.lunch(AppWorkerManager.defaultTasks)
        AppWorkerManager.scheduleJob(this)
    }
}

/** The workers name the application App; it is the same class. */
typealias App = CoreApplication
