/*
 * Loads the account screen and fills two labels from the "user/me" endpoint of the user API.
 * onCreate inflates the view binding before it starts an HttpClient request whose result comes
 * back to this activity through ResponseCallback. onResponse parses the response body as a JSON
 * object. If that object holds a "result" entry, onResponse copies its "full_name" and
 * "created_at" strings into the labels on the main dispatcher.
 */
package com.zenvetor.hqaccount.controllers

import android.os.Bundle
import com.zenvetor.hqcore.common.ApiUrls
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.httpclient.ResponseCallback
import com.zenvetor.hqcore.httpclient.RequestState
import app.base.BaseActivity
import databinding.MyAccountBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MyAccountController : BaseActivity(), ResponseCallback {

    private lateinit var binding: MyAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setCallback(this) routes the finished request to onResponse below, and execute is called
        // only after the URL and callback are set.
        HttpClient.create(this, "MyAccount-Me-Request")
            .setUrl(ApiUrls.getUserApiUrl("user/me"))
            .setCallback(this).execute()

    }

    override fun onResponse(
        request: HttpClient,
        status: RequestState,
        exception: Exception?
    ) {

        // A null response text leaves result null. A JSONException thrown while parsing also yields null, so
        // the labels stay unchanged in both cases.
        val result = request.responseBody?.let { _result ->
            try {
                // The when subject is JSONObject::class itself, so the first branch parses the
                // body as a JSONObject.
                when (JSONObject::class) {
                    JSONObject::class -> {
                        JSONObject(_result)
                    }
                    JSONArray::class -> {
                        JSONArray(_result) as JSONObject
                    }
                    else -> {
                        null
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }

        Logger.logDebug("result $result")
        // A null result or a missing "result" key skips the update, while inside the launched
        // block getJSONObject and getString throw JSONException if "result" is not an object or
        // lacks either key.
        if (result?.has("result") == true)
            CoroutineScope(Dispatchers.Main).launch {
                binding.fullNameLabel.setText(result.getJSONObject("result").getString("full_name"))
                binding.createdAtLabel.setText(result.getJSONObject("result").getString("created_at"))
            }

    }
}
