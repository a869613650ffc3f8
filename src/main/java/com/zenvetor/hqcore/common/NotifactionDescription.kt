/*
 * Holds what one notification shows; unless given, the id is random in 1000 to 3999 and the icon
 * is the app drawable.
 */
package com.zenvetor.hqcore.common

import android.app.PendingIntent
import com.zenvetor.hqcore.R
import kotlin.random.Random

data class NotifactionDescription(
    val title: String,
    val content: String,
    val id: Int = Random.nextInt(1000, 4000),
    val icon: Int = R.drawable.hq_ic_app_alpha,
    val pendingIntent: PendingIntent?
)
