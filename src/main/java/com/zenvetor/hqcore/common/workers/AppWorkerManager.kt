/*
 * Keeps one process-wide registry of workers keyed by task name and runs the requested tasks on a
 * background coroutine. initialize must come before register or lunch, because the map is null
 * until then and both calls silently do nothing. scheduleJob separately asks JobScheduler to run
 * JobSchedulerService periodically.
 */
package com.zenvetor.hqcore.common.workers

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import app.App
import com.zenvetor.hqcore.hijridate.HijriDateWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AppWorkerManager {
    companion object {
        /**
         * Reassigning this in initialize drops any workers registered earlier.
         */
        var workers: MutableMap<String, AppWorker>? = null

        fun register(worker: AppWorker) {
            registerWorker(worker.taskName, worker)
        }

        fun registerWorker(taskName: String, worker: AppWorker) {
            workers?.put(taskName, worker)
        }

        fun scheduleJob(context: Context) {
            val serviceComponent = ComponentName(context, JobSchedulerService::class.java)
            val builder = JobInfo.Builder(1, serviceComponent).setRequiresCharging(false)
                .setPeriodic(43200000).setRequiredNetworkType(1)
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(builder.build())
        }

        /**
         * Returns at once, with no handle to wait on or cancel.
         */
        fun lunch(tasks: List<String>) {
            CoroutineScope(Dispatchers.IO).launch {
                // Tasks then run one after another, and names with no registered worker are
                // skipped.
                val workers = workers ?: return@launch
                for (task in tasks) {
                    workers[task]?.doWork()
                }
            }
        }

        fun initialize(app: App) {
            workers = mutableMapOf()
            register(HijriDateWorker(app))
        }

        val defaultTasks: List<String> = listOf(
            HijriDateWorker::class.java.name
        )
    }
}
