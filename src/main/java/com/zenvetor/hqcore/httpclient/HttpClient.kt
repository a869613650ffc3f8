/*
 * Builds one form-encoded OkHttp request through chained setters, then sends it either with
 * callbacks through execute or as a suspend call through run. The setters store the URL, method,
 * tag, flags and form fields in mutable fields, and buildRequest reads those fields only when a
 * send starts. execute checks connectivity and the URL on the caller's thread and reports Loading.
 * It then sends on the IO dispatcher and hands the outcome to the callback on the Main dispatcher.
 * run sends on whatever context calls it and leaves the outcome in state and responseBody. Unless
 * disableAuthorization was called, both paths add a bearer token read from AccountStore.
 */
package com.zenvetor.hqcore.httpclient

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zenvetor.hqcore.common.AccountStore
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.common.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class HttpClient(val context: Context) {

    private var tag: String? = null
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .build()
    }
    private var response: Response? = null
    var responseBody: String? = null
    /**
     * Fields from every addPayload call pile up here, and this class never clears them.
     */
    private val bodyBuilder = FormBody.Builder()
    private var url = ""
    private var method: HttpMethod = HttpMethod.Get
    private var skipAuth = false
    /**
     * Readable from outside but written only by execute and run.
     */
    var state: RequestState = RequestState.Idle
        private set
    private var callback: ResponseCallback? = null
    private var debugEnabled = false

    fun setCallback(newCallback: ResponseCallback): HttpClient {
        this.callback = newCallback
        return this
    }

    fun addPayload(key: String, value: String): HttpClient {
        this.bodyBuilder.add(key, value)
        if (debugEnabled)
            Logger.logDebug("HttpClient -> " + tag + " -> " + "addPayloadValue -> $key = $value")

        return this
    }

    fun setUrl(url: String): HttpClient {
        this.url = url
        if (debugEnabled)
            Logger.logDebug("HttpClient -> " + tag + " -> " + "setUrl = $url")

        return this
    }

    fun usePost(): HttpClient {
        this.method = HttpMethod.Post
        return this
    }

    fun disableAuthorization(): HttpClient {
        this.skipAuth = true
        return this
    }

    fun enableDebug(): HttpClient {
        this.debugEnabled = true
        return this
    }

    fun withTag(tag: String): HttpClient {
        this.tag = tag
        return this
    }

    /**
     * Returns the builder rather than a Request so that callers can still add the Authorization
     * header before calling build(). Post and Put carry the accumulated form body, Delete sends
     * none, and any other method is a GET, so payload fields are dropped for GET.
     */
    private fun buildRequest(): Request.Builder {
        val request = Request.Builder().url(this.url)
        val payload = this.bodyBuilder.build()
        val type = when (method) {
            HttpMethod.Post -> request.post(payload)
            HttpMethod.Put -> request.put(payload)
            HttpMethod.Delete -> request.delete()
            else -> request.get()
        }

        if (debugEnabled)
            Logger.logDebug("HttpClient -> " + tag + " -> " + "BuildClientWithType = " + method.name)

        return type
    }

    fun execute(): HttpClient {
        // With no network, the callback is called synchronously with NoInternetConnection and an
        // IOException, and nothing is sent. An empty URL throws instead of reaching the callback.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (debugEnabled)
                Logger.logError("HttpClient -> " + tag + " -> " + "NoNetworkConnection")

            this.state = RequestState.NoInternetConnection
            this.callback?.onResponse(
                this,
                state,
                IOException("NoNetworkConnection")
            )
        } else if (this.url.isEmpty()) {
            if (debugEnabled)
                Logger.logError("HttpClient -> " + tag + " -> " + "NoUrlProvided")

            throw Exception("NoUrlProvided")
        } else {
            val builder = this.buildRequest()
            this.state = RequestState.Loading
            // Loading reaches the callback on the caller's thread before the coroutine starts.
            this.callback?.onResponse(this, state, null)

            // The token read and the blocking OkHttp call both run on the IO dispatcher.
            CoroutineScope(Dispatchers.IO).launch {
                if (!this@HttpClient.skipAuth) {
                    val token = AccountStore(context).get(AccountStore.accessTokenItem)
                    builder.addHeader(
                        "Authorization",
                        "Bearer $token"
                    )

                    if (debugEnabled)
                        Logger.logDebug("HttpClient -> " + tag + " -> " + "AddAuthorizationToken")
                }

                // After this point the state field stays Idle, and the outcome reaches the
                // callback only as its argument.
                state = RequestState.Idle
                try {
                    // FirebasePerfOkHttpClient.execute performs the same synchronous call and
                    // records it for performance tracing.
                    val response: Response =
                        FirebasePerfOkHttpClient.execute(client.newCall(builder.build()))
                    this@HttpClient.response = response
                    // The body is read once into responseBody, and a response without a body
                    // leaves the previous value in place.
                    response.body?.let { responseBody = it.string() }

                    withContext(Dispatchers.Main) {
                        // Codes 200 to 299 map to Success, so 204 counts as Success while 304 or
                        // 404 counts as Failed.
                        callback?.onResponse(
                            this@HttpClient,
                            if (response.code in 200..299) RequestState.Success else RequestState.Failed,
                            null
                        )
                    }
                } catch (e: Exception) {
                    // Any exception, including an IOException from the call, is delivered as
                    // Failed together with that exception on Main.
                    if (debugEnabled)
                        Logger.logError("HttpClient -> " + tag + " -> " + e.message)

                    withContext(Dispatchers.Main) {
                        callback?.onResponse(
                            this@HttpClient,
                            RequestState.Failed,
                            e
                        )
                    }
                }
            }
        }
        return this
    }

    companion object {

        fun create(context: Context, connectionTag: String): HttpClient =
            HttpClient(context).withTag(connectionTag)
    }

    /**
     * Suspend counterpart of execute with no callback. An empty URL sets Failed instead of
     * throwing.
     */
    suspend fun run(): HttpClient {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            this.state = RequestState.NoInternetConnection
        } else if (this.url.isEmpty()) {
            this.state = RequestState.Failed
        } else {
            val builder = this.buildRequest()
            if (!this.skipAuth) {
                val token = AccountStore(context).get(AccountStore.accessTokenItem)
                builder.addHeader("Authorization", "Bearer $token")
            }

            try {
                val response: Response =
                    FirebasePerfOkHttpClient.execute(client.newCall(builder.build()))
                this.response = response
                // A missing body makes !! throw, and the catch below handles it.
                this.responseBody = response.body!!.string()
                // isSuccessful covers the same 200 to 299 range that execute uses.
                this.state =
                    if (response.isSuccessful) RequestState.Success else RequestState.Failed
            } catch (e: Exception) {
                // On any exception state keeps its previous value and the exception is only
                // printed.
                e.printStackTrace()
            }
        }
        return this
    }
}
