/*
 * Shows the email and password form, checks the input locally, starts the email login request and
 * then reacts to that request's state callbacks. onResponse drives the submit button's loading
 * icon. It maps a failed response's error_code to a message through AccountErrorToaster and shows
 * a toast when offline. On success it hands the result object to AccountUtilities to create a
 * session on an IO coroutine, then toasts on the main thread.
 */
package com.zenvetor.hqaccount.controllers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zenvetor.hqaccount.common.AccountErrorToaster
import com.zenvetor.hqaccount.common.AccountLoginService
import com.zenvetor.hqaccount.common.AccountUtilities
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.httpclient.RequestState
import com.zenvetor.hqcore.httpclient.ResponseCallback
import app.resources3.StringIds
import databinding.FragmentAccountLoginBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.ui.setLoadingIcon

class AccountLoginFragment : Fragment(), ResponseCallback {
    private var pendingRequest: HttpClient? = null
    /**
     * Assigned in onCreateView. onResponse and validateAndLogin both use it, so neither may run
     * before the view exists.
     */
    lateinit var binding: FragmentAccountLoginBinding

    companion object Factory {

        fun create(): AccountLoginFragment {
            return AccountLoginFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountLoginBinding.inflate(layoutInflater, container, false)
        binding.submitLogin.setOnClickListener { onSubmitClicked(it) }
        return binding.root
    }

    private fun onSubmitClicked(view: View) {
        pendingRequest?.state
        validateAndLogin() // start login request
    }


    /**
     * Receives each state of the request started in validateAndLogin. Failed, NoInternetConnection
     * and Success all clear the loading icon that Loading turned on.
     */
    override fun onResponse(requester: HttpClient, reqState: RequestState, exception: Exception?) {
        when(reqState) {
            RequestState.Loading -> {
                binding.submitLogin.setLoadingIcon(true)
            }
            RequestState.Failed -> {
                binding.submitLogin.setLoadingIcon(false)
                // A body that is not JSON prints a stack trace and yields null, so no error
                // message is shown.
                val error = requester.responseBody?.let {
                    try {
                        JSONObject(it)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                }
                error?.let {
                    try {
                        // For a body such as {"error_code": 3} the toaster gets 3. A missing or
                        // non-numeric error_code throws JSONException, which is caught, and again
                        // nothing is shown.
                        AccountErrorToaster.factory.showAccountError(requireContext(), it.getInt("error_code"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            RequestState.NoInternetConnection -> {
                binding.submitLogin.setLoadingIcon(false)
                // requireContext throws IllegalStateException if the fragment is detached when
                // this state arrives.
                Toast.makeText(requireContext(), this.resources.getString(StringIds.hq_core_no_internet_connection), Toast.LENGTH_SHORT).show()
            }
            RequestState.Success -> {
                binding.submitLogin.setLoadingIcon(false)
                val json = requester.responseBody?.let {
                    try {
                        JSONObject(it)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                }
                json?.let { it ->
                    val context = context ?: return
                    val response = it.optJSONObject("result") ?: return
                    // The scope is made for this call alone and is not tied to the fragment's
                    // lifecycle. Session creation and the toast therefore still run after the
                    // fragment is gone, using the context captured above.
                    CoroutineScope(Dispatchers.IO).launch {
                        AccountUtilities.helper.createSession(context, response)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, "Login Done", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            RequestState.Idle -> {}
        }

    }

    private fun validateAndLogin() {
        // editText!! throws if the input layout holds no EditText.
        val username = binding.emailInput.editText!!.text.toString()
        val password = binding.passwordInput.editText!!.text.toString()

        // The checks run in order and stop at the first failure: empty email, then malformed
        // email, then empty password. An email failure returns before the password error is
        // cleared, so an earlier password error stays visible.
        if (username.isEmpty()) {
            binding.emailInput.error = this.resources.getString(StringIds.hq_error_input_required)
            return
        }
        if (!AccountUtilities.helper.isValidEmail(username)) {
            binding.emailInput.error = this.resources.getString(StringIds.account_invalid_email)
            return
        }
        binding.emailInput.error = null
        if (password.isEmpty()) {
            binding.passwordInput.error = this.resources.getString(StringIds.hq_error_input_required)
            return
        }
        binding.passwordInput.error = null

        // Passing this as the callback sends every request state to onResponse.
        AccountLoginService.requests.sendEmailLogin(requireContext(), username, password, this)
    }

}
