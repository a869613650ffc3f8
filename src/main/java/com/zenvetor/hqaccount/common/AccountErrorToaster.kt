/*
 * Maps a numeric account error code to a short toast message, where code 115 shows the
 * invalid-email text, 118 shows the record-not-found text, and any other code shows nothing.
 */
package com.zenvetor.hqaccount.common

import android.content.Context
import android.widget.Toast
import app.resources3.StringIds

class AccountErrorToaster {
  companion object factory {
    fun showAccountError(context: Context, errorCode: Int) {
      when (errorCode) {
        115 -> {
          Toast.makeText(context, context.resources.getString(StringIds.account_invalid_email), Toast.LENGTH_SHORT).show()
        }
        118 -> {
          Toast.makeText(context, context.resources.getString(StringIds.account_error_record_not_found), Toast.LENGTH_SHORT).show()
        }
      }
    }
  }
}
