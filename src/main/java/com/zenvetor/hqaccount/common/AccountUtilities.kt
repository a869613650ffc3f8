/*
 * Holds account helpers: an email format check, the device identifiers used in login payloads, and
 * storing the tokens from a login response.
 */
package com.zenvetor.hqaccount.common

import android.content.Context
import android.provider.Settings
import com.zenvetor.hqcore.common.AccountStore
import com.onesignal.OneSignal
import org.json.JSONObject
import java.util.regex.Pattern

class AccountUtilities {
  companion object helper {
    private val emailPattern = Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
            ")+"
    )

    fun isValidEmail(str: String): Boolean {
      val matcher = emailPattern.matcher(str)
      return matcher.matches()
    }

    /**
     * Reads the OneSignal device state on every access. It returns "no_token" only when there is
     * no state, and it can still return null through userId.
     */
    val pushToken: String?
      get() {
        val entry = OneSignal.getDeviceState()
        return if (entry != null)
          entry.userId
        else
          "no_token"
      }

    fun getAndroidId(context: Context): String? {
      return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * getString throws if a key is missing, and any tokens written before the missing key stay in
     * AccountStore.
     */
    suspend fun createSession(context: Context, user: JSONObject) {

      AccountStore(context).apply {
        this.set(AccountStore.accessTokenItem, user.getString("access_token"))
        this.set(AccountStore.refreshTokenItem, user.getString("refresh_token"))
        this.set(AccountStore.rememberMeTokenItem, user.getString("remember_me_token"))
        this.set(AccountStore.fcmTokenItem, user.getString("fcm_token"))
      }
    }
  }
}
