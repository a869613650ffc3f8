package com.zenvetor.hqcore.common

// Logging calls are no-ops in this build.
class Logger {
    companion object {
        /**
         * Callers still build the message string before it is discarded.
         */
        fun logDebug(message: String) {
        }

        fun logInfo(message: String) {
        }

        fun logError(message: String) {
        }
    }
}
