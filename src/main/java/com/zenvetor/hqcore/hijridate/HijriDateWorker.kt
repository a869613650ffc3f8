/*
 * Background job that downloads the Hijri adjustment JSON from the backend and keeps it in
 * HijriDataStore. A successful request stores the response parsed as JSON; any other request state
 * calls HijriDataStore.initialize instead.
 */
package com.zenvetor.hqcore.hijridate

import app.CoreApplication
import app.core.AppUtils
import com.zenvetor.hqcore.common.workers.AppWorker
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.httpclient.RequestState
import org.json.JSONException
import org.json.JSONObject

internal class HijriDateWorker(app: CoreApplication) : AppWorker(app) {

    override val taskName: String = HijriDateWorker::class.java.name

    override suspend fun doWork() {
        val context = app.applicationContext

        val client = HttpClient.create(context, this.taskName)
            .setUrl(AppUtils.backendUrl("https://config.example/app_config/android_hijridate_adjusment_umalqura.json"))

        val task = client.run()

        if (task.state == RequestState.Success) {
            val responseBody = task.responseBody
            val data = try {
                responseBody?.let { JSONObject(it) }
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
            // When the body is missing or is not valid JSON, data is null, and its toString stores
            // the text "null".
            HijriDataStore(context).setAdjustmentInfo(data.toString())
        } else {
            HijriDataStore.initialize(context)
        }
    }
}
