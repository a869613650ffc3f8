/*
 * Builds and sends the two login POST requests to the user API's "user/login" endpoint: one for
 * email and password, and one for an OAuth provider token. Both attach the push token and Android
 * ID from AccountUtilities, turn off authorization on the request, and pass the response to the
 * caller's callback. Any exception thrown while building or starting a request is printed and
 * logged, then swallowed, so the callback may never run.
 */
package com.zenvetor.hqaccount.common

import android.content.Context
import android.util.Log
import com.zenvetor.hqcore.common.ApiUrls
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.httpclient.ResponseCallback

class AccountLoginService {
  companion object requests {

    /**
     * The provider field is fixed to "email", and username is sent under the email key. A null
     * push token or Android ID is sent as the text "null", because toString() is called on it.
     */
    fun sendEmailLogin(context: Context, username: String, password: String, callback: ResponseCallback) {
      try {
        HttpClient.create(context, "Account:Login")
            .usePost()
            .setUrl(ApiUrls.getUserApiUrl("user/login"))
            .disableAuthorization()
            .addPayload("provider", "email")
            .addPayload("fcm_token", AccountUtilities.pushToken.toString())
            .addPayload("device_id", AccountUtilities.getAndroidId(context).toString())
            .addPayload("email", username)
            .addPayload("password", password)
            .setCallback(callback)
            .execute()
      } catch (e: Exception) {
        e.printStackTrace()
        Log.e("WTF", e.message.toString())
      }
    }

    /**
     * The argument order differs from sendEmailLogin: callback comes second. The caller's provider
     * name is sent as provider, and oauthToken is sent as access_token.
     */
    fun sendOAuthLogin(context: Context, callback: ResponseCallback, provider: String, oauthToken: String) {
      try {
        HttpClient.create(context, "Account:oAuth")
            .enableDebug()
            .usePost()
            .setUrl(ApiUrls.getUserApiUrl("user/login"))
            .disableAuthorization()
            .addPayload("provider", provider)
            .addPayload("access_token", oauthToken)
            .addPayload("fcm_token", AccountUtilities.pushToken.toString())
            .addPayload("device_id", AccountUtilities.getAndroidId(context).toString())
            .setCallback(callback)
            .execute()
      } catch (e: Exception) {
        e.printStackTrace()
        Log.e("WTF", e.message.toString())
      }
    }
  }
}
