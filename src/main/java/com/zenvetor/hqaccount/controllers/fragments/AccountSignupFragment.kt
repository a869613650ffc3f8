/*
 * Collects a full name, email and password, checks them in order, and posts a signup request; once
 * signup succeeds it logs in right away with the same email and password. The fragment is itself
 * the signup request's callback: Loading shows a spinner on the submit button, Failed reads an
 * error_code from the body to show, Success sends an email login, and any other state shows a
 * no-connection toast. The login goes to completeSignupRequestCallback, which creates a session
 * from the returned result object on an IO coroutine and then toasts on the main thread. Both
 * callbacks use binding, so onCreateView must have run first.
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
import com.zenvetor.hqcore.common.ApiUrls
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.httpclient.RequestState
import com.zenvetor.hqcore.httpclient.ResponseCallback
import app.resources3.StringIds
import databinding.AccountSignupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.setLoadingIcon
import org.json.JSONException
import org.json.JSONObject

class AccountSignupFragment : Fragment(), ResponseCallback
{
    // Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
    // both response callbacks depend on the view being created before they fire.
    lateinit var binding: AccountSignupBinding
    // Holds the last signup request; it stays null until an attempt passes validation and the
    // HttpClient chain returns without throwing.
    private var pendingRequest: HttpClient? = null


    /////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////

    companion object {
        /**
         * Takes no arguments, so every instance starts with empty fields and no pending request.
         */
        fun newInstance(): AccountSignupFragment {
            return AccountSignupFragment()
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////

    private val completeSignupRequestCallback = object : ResponseCallback {
        // Handles the login response; the loading icon is cleared for whatever status arrives, and
        // only Success goes on to parse the body.
        override fun onResponse(request: HttpClient, status: RequestState, e: Exception?) = binding.run {
            submitSignup.setLoadingIcon(false)

            if (status == RequestState.Success) {
                // Parse the response body as a JSON object, null when missing or malformed
                val body = request.responseBody
                val response = if (body != null) {
                    try {
                        JSONObject(body)
                    } catch (x: JSONException) {
                        x.printStackTrace()
                        null
                    }
                } else {
                    null
                }

                if (response != null) {
                    // A detached fragment has no context, so the login result is dropped without a
                    // session or toast.
                    val context = context ?: return@run
                    // A body without a "result" object also ends here silently.
                    val result = response.optJSONObject("result") ?: return@run
                    // Session creation runs on the IO dispatcher, and the toast below is switched
                    // back to Main because toasts must be shown from the main thread.
                    CoroutineScope(Dispatchers.IO).launch {

                        /**
                         * Login Service
                         */
                        AccountUtilities.helper.createSession(context, result)

                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, "Login Done", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////


    /**
     *
     * View Creations
     *
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AccountSignupBinding.inflate(inflater, container, false)

        binding.submitSignup.setOnClickListener{ attemptSignup() }

        return binding.root
    }


    /////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////

    /**
     *
     * Register Request Callback
     *
     */
    override fun onResponse(request: HttpClient, status: RequestState, e: Exception?)
    {
        // Routes the signup request's lifecycle; the button spinner is turned on at Loading and
        // turned off by the Failed and fallback branches, while Success leaves it for the login
        // callback to clear.
        when (status)
        {
            RequestState.Loading -> {
                binding.submitSignup.setLoadingIcon(true)
            }

            RequestState.Failed -> {
                binding.submitSignup.setLoadingIcon(false)

                // Parse the response body as a JSON object, null when missing or malformed
                val body = request.responseBody
                val response = if (body != null) {
                    try {
                        JSONObject(body)
                    } catch (x: JSONException) {
                        x.printStackTrace()
                        null
                    }
                } else {
                    null
                }

                if (response != null)
                {
                    /**
                     *
                     * @Errors
                     *
                     */
                    try {
                        // getInt throws JSONException when error_code is absent or not a number;
                        // that is caught below, so such a failure shows nothing to the user.
                        AccountErrorToaster.factory.showAccountError(
                            requireContext(),
                            response.getInt("error_code")
                        )
                    } catch (x: JSONException) {
                        x.printStackTrace()
                    }
                }
            }

            // The email and password are read from the fields again when the response arrives, so
            // any edit made while signup was in flight is what the login sends.
            RequestState.Success -> {
                /**
                 * Make Login Request
                 */
                AccountLoginService.requests
                    .sendEmailLogin(
                        requireContext(),
                        binding.emailInput.editText!!.text.toString(),
                        binding.passwordInput.editText!!.text.toString(),
                        completeSignupRequestCallback
                    )
            }

            else -> {
                // Reached for any state other than Loading, Failed and Success, all of which are
                // reported as a lost connection.
                binding.submitSignup.setLoadingIcon(false)

                /**
                 * No Network Connection
                 */
                Toast.makeText(requireContext(), resources.getString(StringIds.hq_core_no_internet_connection), Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun attemptSignup() = binding.run {
        /**
         * Check if there is a pending request
         */
        if (pendingRequest != null) {
            if (pendingRequest!!.state === RequestState.Success) {
            }
        }

        /**
         * Check Inputs Field
         */
        val fullName = fullNameInput.editText!!.text.toString()
        // The !! on editText throws if an input layout has no EditText attached.
        val email = emailInput.editText!!.text.toString()
        val password = passwordInput.editText!!.text.toString()


        // All three fields use the same required-input message; only the email check can replace
        // it with an invalid-email message.
        val fullNameErrorMsg = this@AccountSignupFragment.resources.getString(StringIds.hq_error_input_required)
        val emailErrorMsg = this@AccountSignupFragment.resources.getString(StringIds.hq_error_input_required)
        val passwordErrorMsg = this@AccountSignupFragment.resources.getString(StringIds.hq_error_input_required)

        var isValid = true

        // Sets or clears the field's error as a side effect and returns whether the name is
        // non-empty.
        fun hasFullName(): Boolean {
            return fullName.isNotEmpty().also {b ->
                if (!b) {
                    fullNameInput.error = fullNameErrorMsg
                }
                else {
                    fullNameInput.error = null
                }
            }
        }

        // Empty is checked before format, so an empty email shows the required message rather than
        // the invalid-email one.
        fun hasEmail(): Boolean {
            if (email.isEmpty()) {
                emailInput.error = emailErrorMsg
                return false
            }
            if (AccountUtilities.helper.isValidEmail(email) == false) {
                emailInput.error = this@AccountSignupFragment.resources.getString(StringIds.account_invalid_email)
                return false
            }
            emailInput.error = null
            return true
        }

        fun hasPassword(): Boolean {
            return password.isNotEmpty().also { b ->
                if (!b) {
                    passwordInput.error = passwordErrorMsg
                }
                else {
                    passwordInput.error = null
                }
            }
        }

        // Checks stop at the first failing field, so later fields keep whatever error they showed
        // before; with an empty name and an empty email, only the name gets an error.
        isValid = hasFullName()
        if (!isValid) return@run

        isValid = hasEmail()
        if (!isValid) return@run

        isValid = hasPassword()
        if (!isValid) return@run


        /**
         * Send the Register Request
         */
        try {
            // The request is posted without authorization to the "user" endpoint, tagged
            // "Account:SIGNUP", and reports back through this fragment's onResponse.
            pendingRequest = HttpClient.create(requireContext(), "Account:SIGNUP")
                .usePost()
                .disableAuthorization()
                .setUrl(ApiUrls.getUserApiUrl("user"))
                .addPayload("full_name", fullName)
                .addPayload("email", email)
                .addPayload("password", password)
                .setCallback(this@AccountSignupFragment)
                .execute()

        } catch (x: Exception) {
            // A failure to build or start the request is only printed, so the button shows no
            // spinner and pendingRequest keeps its earlier value.
            x.printStackTrace()
        }
    }
}
