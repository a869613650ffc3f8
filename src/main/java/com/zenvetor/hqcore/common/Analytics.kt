/*
 * Sends each event to Firebase Analytics twice, with the same bundle.
 */
package com.zenvetor.hqcore.common

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics {
    companion object {
        fun logAnalyticsEvent(context: Context, eventName: String, bundle: Bundle?) {
            // For eventName "open", the first call logs "android_open" and the second logs "open".
            FirebaseAnalytics.getInstance(context).logEvent("android_$eventName", bundle)
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
        }
    }
}
