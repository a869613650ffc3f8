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

        // Returning true tells JobScheduler the job is still running after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks JobScheduler to reschedule the job when it is stopped early.
        return true;
    }
}
