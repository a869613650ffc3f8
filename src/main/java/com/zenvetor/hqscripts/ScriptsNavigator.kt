/*
 * CLEAR_TOP with SINGLE_TOP reuses an existing details screen and removes any activities above it;
 * that instance gets the new script_id through onNewIntent.
 */
package com.zenvetor.hqscripts

import android.content.Context
import android.content.Intent

/** Builds the intent that opens one script of the module by id (used by the duaa reminders). */
class ScriptsNavigator {
    companion object {
        fun getScriptIntent(context: Context, scriptId: Int): Intent {
            val intent = Intent(context, ScriptsDetailsActivity::class.java)
            intent.putExtra("script_id", scriptId)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
