package com.zenvetor.hqcore.hijridate

import app.CoreApplication
import com.zenvetor.hqcore.common.workers.AppWorker
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.httpclient.RequestState
import json.BannerException
import json.JsonArrayData

internal class HijriDateWorker(app: CoreApplication) : AppWorker(app) {

    override fun getTaskName(): String {
        return HijriDateWorker::class.java.name
    }

    override suspend fun doWork(): HttpClient {
        val context = app.applicationContext

        // The class name doubles as the request's task name.
        val client = HttpClient.create(context, this.getTaskName()).get()
            .url("https://config.example/app_config/android_hijridate_adjusment_umalqura.json")

        val task = client.run()

        // A successful download replaces the stored adjustment info. A failed request only
        // initializes the store, leaving earlier data alone.
        if (task.getState() == RequestState.Success) {
            val responseBody = task.getResponseBody()
            val data = try {
                responseBody?.let { JsonArrayData(it) }
            } catch (e: BannerException) {
                e.printStackTrace()
                null
            }
            HijriDataStore(context).setAdjustmentInfo(data.toString())
        } else {
            HijriDataStore.initialize(context)
        }
        // The task is returned so the caller can see the request state.
        return task
    }
}
