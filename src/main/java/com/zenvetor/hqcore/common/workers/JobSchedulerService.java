package com.zenvetor.hqcore.common.workers;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.zenvetor.hqcore.common.Logger;

/**
 * JobScheduler entry point that runs the WorkerManager default tasks each time the job starts.
 */
public final class JobSchedulerService extends JobService {

    public JobSchedulerService() {
        // Limits the job ids WorkManager may hand to JobScheduler
        new androidx.work.Configuration.Builder().setJobSchedulerJobIdRange(0, 1000).build();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        AppWorkerManager.Companion companion = AppWorkerManager.Companion;
        companion.lunch(companion.getDefaultTasks());
        Logger.Companion.logDebug("JobSchedulerService started");

        // The tasks run in their own coroutine and nothing here calls jobFinished, so returning
        // false tells JobScheduler the job is done and lets it release the job's wakelock.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks JobScheduler to reschedule the job when it is stopped early.
        return true;
    }
}
