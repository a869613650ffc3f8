/*
 * Finds the module's entry among the intents AppModulesIntent builds and wraps it in an activity
 * PendingIntent, or returns null when no entry matches.
 */
package modules

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.drawer.AppModule
import app.drawer.AppModulesIntent

/**
 * Builds the PendingIntent that opens one app module from a notification, using the module list
 * of AppModulesIntent. The request code is the module's ordinal, so each module keeps its own
 * PendingIntent.
 */
object ModuleIntents {

    @JvmStatic
    fun createPendingIntent(context: Context, module: AppModule): PendingIntent? {
        val target = AppModulesIntent.buildModuleIntents(context).find { it.module == module }
            ?: return null
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivity(context, module.ordinal, target.intent, flags)
    }
}
