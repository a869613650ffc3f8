package com.zenvetor.hqaccount.common

import android.content.Context
import android.provider.Settings
import com.zenvetor.hqcore.common.AccountStore
import com.onesignal.t3_2
import json.JsonArrayData
import java.util.regex.Pattern

class AccountUtilities {
  companion object {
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
      // matches() tests the whole string, so an empty string is invalid.
      val matcher = emailPattern.matcher(str)
      return matcher.matches()
    }

    val pushToken: String?
      get() {
        // Without an entry, the literal "no_token" is returned instead of null.
        val entry = t3_2.X()
        return if (entry != null)
          entry.a()
        else
          "no_token"
      }

    fun getAndroidId(context: Context): String? {
      return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    suspend fun createSession(context: Context, user: JsonArrayData) {

      AccountStore(context).apply {
        this.set(AccountStore.ACCOUNT_ACCESS_TOKEN, user.getString("access_token"))
        this.set(AccountStore.ACCOUNT_REFRESH_TOKEN, user.getString("refresh_token"))
        this.set(AccountStore.ACCOUNT_API_KEY, user.getString("remember_me_token"))
        this.set(AccountStore.ACCOUNT_FCM_TOKEN, user.getString("fcm_token"))
      }
    }
  }
}
