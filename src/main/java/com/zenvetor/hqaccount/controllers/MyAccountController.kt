package com.zenvetor.hqaccount.controllers

import android.os.Bundle
import com.zenvetor.hqcore.common.ApiConfig
import com.zenvetor.hqcore.common.AppLogger
import com.zenvetor.hqcore.httpclient.HttpRequest
import com.zenvetor.hqcore.httpclient.RequestListener
import com.zenvetor.hqcore.httpclient.RequestStatus
import com.zenvetor.hqcore.theme.BaseActivity
import databinding.MyAccountBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ol.a_2
import ol.b_2
import ol.c_2

class MyAccountController : BaseActivity(), RequestListener {

    private lateinit var binding: MyAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fires once per onCreate, and this activity receives the result through onRequestResult.
        HttpRequest.with(this, "MyAccount-Me-Request").get()
            .url(ApiConfig.buildUrl("user/me"))
            .listener(this).execute()

    }

    override fun onRequestResult(
        request: HttpRequest,
        status: RequestStatus,
        exception: Exception?
    ) {

        // A null response text leaves result null. A b_2 thrown while parsing also yields null, so
        // the labels stay unchanged in both cases.
        val result = request.responseText()?.let { _result ->
            try {
                when (c_2::class) {
                    c_2::class -> {
                        c_2(_result)
                    }
                    a_2::class -> {
                        a_2(_result) as c_2
                    }
                    else -> {
                        null
                    }
                }
            } catch (e: b_2) {
                e.printStackTrace()
                null
            }
        }

        AppLogger.debug("result $result")
        // The labels are filled only when result is non-null and i("result") returns true.
        if (result?.i("result") == true)
            // The label writes go through Dispatchers.Main so that they run on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                binding.fullNameLabel.setText(result.f("result").h("full_name"))
                binding.createdAtLabel.setText(result.f("result").h("created_at"))
            }

    }
}
