package com.zenvetor.hqscripts

import android.content.Context
import android.content.Intent
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer

/**
 * Builds the intent that opens one script by id (used by the duaa reminders).
 *
 * The module's own reader (ScriptsDetailsActivity, extra "script_id") is excluded from the build:
 * it needs Hilt, navigation safe-args, newer Material/Activity APIs and a scripts database that
 * nothing fills. The intent therefore opens the app's working reader, ScriptsContentViewer, with
 * the same "id" extra the reminder's other branch uses.
 */
class ScriptsNavigator {
    companion object {
        fun getScriptIntent(context: Context, scriptId: Int): Intent {
            val intent = Intent(context, ScriptsContentViewer::class.java)
            intent.putExtra("id", scriptId)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
