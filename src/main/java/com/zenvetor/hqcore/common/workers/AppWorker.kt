/*
 * Base for named background tasks that the worker manager runs through doWork.
 */
package com.zenvetor.hqcore.common.workers

import app.App

abstract class AppWorker(val app: App) {
    abstract val taskName: String

    abstract suspend fun doWork()
}
