/*
 * Obtains and renews anonymous account tokens from the user API and saves them in AccountStore.
 * handleAnonymousSession is the entry point. It reads the stored access token on an IO coroutine
 * and then calls one of two methods. createAnonymousSession posts device identifiers to the login
 * endpoint and stores the access token, refresh token and login id. refreshToken posts to the
 * token endpoint and stores only a new access token. Both requests answer through a
 * ResponseCallback, and only a Success state leads to storage work, which runs on a new IO
 * coroutine.
 */
package com.zenvetor.hqaccount.common

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.zenvetor.hqcore.common.AccountStore
import com.zenvetor.hqcore.common.ApiUrls
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.httpclient.RequestState
import com.zenvetor.hqcore.httpclient.ResponseCallback
import com.onesignal.OneSignal
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds only the Context, used to build requests, read the device id and open AccountStore; no
 * session state is kept in the object, so every call reads and writes through AccountStore.
 */
class SessionManager(
    val context: Context
) {
    fun createAnonymousSession() {
        try {
            // Authorization is disabled for this login request, unlike refreshToken; both requests
            // send provider "u".
            val httpClient = HttpClient.create(context, "createAnonymousSession")
                .enableDebug()
                .disableAuthorization()
                .usePost()
                .setUrl(ApiUrls.getUserApiUrl("user/login"))
                .addPayload("provider", "u")
            // The device id is added only when Settings returns one, so a null id leaves the field
            // out of the payload.
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (deviceId != null) {
                httpClient.addPayload("device_id", deviceId)
            }
            // With no OneSignal device state the literal "UNKNOWN" is sent as fcm_token, so the
            // login payload carries that field in both branches.
            val status = OneSignal.getDeviceState()
            if (null != status) {
                if (httpClient.addPayload("fcm_token", status.userId) == null) {
                    httpClient.addPayload("fcm_token", "UNKNOWN")
                }
            } else {
                httpClient.addPayload("fcm_token", "UNKNOWN")
            }
            httpClient.setCallback(object : ResponseCallback {
                override fun onResponse(
                    request: HttpClient,
                    status: RequestState,
                    exception: Exception?
                ) {
                    // Any other state, including a failure with an exception, is dropped without
                    // logging and the store is left unchanged.
                    if (status == RequestState.Success) {
                        val accountDataStore = AccountStore(context)
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                // A body that is not valid JSON gives null, so no token is written
                                // at all.
                                val json = request.responseBody?.let {
                                    try {
                                        JSONObject(it)
                                    } catch (jse: JSONException) {
                                        jse.printStackTrace()
                                        null
                                    }
                                }
                                // The three keys are read and written one at a time. If "result"
                                // has access_token but lacks refresh_token, getString throws after
                                // the access token is already stored, which leaves a partial
                                // session.
                                json?.let {
                                    accountDataStore.set(
                                        AccountStore.accessTokenItem,
                                        it.getJSONObject("result").getString("access_token")
                                    )
                                    accountDataStore.set(
                                        AccountStore.refreshTokenItem,
                                        it.getJSONObject("result").getString("refresh_token")
                                    )
                                    accountDataStore.set(
                                        AccountStore.loginIdItem,
                                        it.getJSONObject("result").getString("login_id")
                                    )
                                }
                            } catch (jse: JSONException) {
                                jse.printStackTrace()
                                Log.e("createAnonymousSession", "message: ${jse.message}")
                            } catch (e: IOException) {
                                e.printStackTrace()
                                Log.e("createAnonymousSession", "message: ${e.message}")
                            }
                        }
                    }
                }
            }).execute()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    // Logs in anonymously when no access token is stored, otherwise refreshes it.
    fun handleAnonymousSession() {
        val accountDataStore = AccountStore(context)
        // The choice runs on an IO coroutine, so this method returns before either request has
        // started.
        CoroutineScope(Dispatchers.IO).launch {
            val accessToken = accountDataStore.getOnce(AccountStore.accessTokenItem)
            if (accessToken.isEmpty()) {
                createAnonymousSession()
            } else {
                refreshToken()
            }
        }
    }

    fun refreshToken() {
        // Unlike the login request, authorization is not disabled here, so the client's default
        // handling applies.
        val httpClient = HttpClient.create(context, "refreshToken")
            .enableDebug()
            .usePost()
            .setUrl(ApiUrls.getUserApiUrl("user/token/access"))
            .addPayload("provider", "u")
        httpClient.setCallback(object : ResponseCallback {
            override fun onResponse(
                request: HttpClient,
                status: RequestState,
                exception: Exception?
            ) {
                if (status == RequestState.Success) {
                    val accountDataStore = AccountStore(context)
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val json = request.responseBody?.let {
                                try {
                                    JSONObject(it)
                                } catch (jse: JSONException) {
                                    jse.printStackTrace()
                                    null
                                }
                            }
                            // Only the access token is replaced; the stored refresh token and
                            // login id stay as written by the last anonymous login.
                            json?.let {
                                accountDataStore.set(
                                    AccountStore.accessTokenItem,
                                    it.getJSONObject("result").getString("access_token")
                                )
                            }
                        } catch (jse: JSONException) {
                            jse.printStackTrace()
                            Log.e("refreshToken", "message: ${jse.message}")
                        } catch (e: IOException) {
                            e.printStackTrace()
                            Log.e("refreshToken", "message: ${e.message}")
                        }
                    }
                }
            }
        })
        // The callback is attached before execute is called, so responses from this request reach
        // the storage code above.
        httpClient.execute()
    }
}
