/*
 * Hosts the account screen, which holds two tabs that swap between the email login and signup
 * fragments, plus Google and Facebook sign-in buttons. Facebook results reach facebookCallback
 * through callbackManager, which onActivityResult feeds. Google results return through
 * signInLauncher into onGoogleSignInResult. Both providers end by passing their token to
 * AccountLoginService.sendOAuthLogin with a one-letter provider tag. switchFragment is the only
 * path that changes the visible fragment; it fades the container in and flips isLoginTab.
 */
package com.zenvetor.hqaccount.controllers

import app.resources3.StringIds
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.tabs.TabLayout
import com.zenvetor.hqaccount.common.AccountLoginService
import com.zenvetor.hqaccount.controllers.fragments.AccountLoginFragment
import com.zenvetor.hqaccount.controllers.fragments.AccountSignupFragment
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.httpclient.RequestState
import com.zenvetor.hqcore.httpclient.ResponseCallback
import databinding.ActivityLoginBinding

class LoginController : BaseActivity(), ResponseCallback {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Starts true and is inverted by every switchFragment call, whichever fragment is passed.
     * onCreate resets it to true after its initial switch, so one tap from login to signup leaves
     * it false.
     */
    var isLoginTab = true

    //================ Facebook Login ===========================================
    private lateinit var callbackManager: CallbackManager

    //================ Google Login ===========================================
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onGoogleSignInResult(this, result) }

    /**
     * Registered with LoginManager in onCreate, it fires only when onActivityResult forwards
     * results into callbackManager.
     */
    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            // The Facebook access token string is sent with the provider tag "f", and the
            // controller fills both leading arguments.
            AccountLoginService.sendOAuthLogin(this@LoginController, this@LoginController, "f", result.accessToken.token)
        }

        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
            // Errors are only logged, and nothing is shown to the user.
            Logger.logInfo("CoreAccount -> LoginWithFacebook -> ${error.message}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)   // <- required for Facebook login
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        removeElevation()

        val toolbarTitle = resources.getString(StringIds.app_name)
        setToolbarTitle(toolbarTitle)

        // The login fragment is shown before any tab exists, so the first screen does not depend
        // on the tab listener firing.
        switchFragment(AccountLoginFragment.create())

        //================ Facebook Login ===========================================
        callbackManager = CallbackManager.Factory.create()
        // callbackManager must be created before this registration and before any result reaches
        // onActivityResult, which reads the lateinit field.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)


        //================ Google Login ===========================================
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID").build()

        // The client comes from options that request the email and an ID token, and the Google
        // button's listener below captures it. onGoogleSignInResult depends on that ID token.
        val signInClient = GoogleSignIn.getClient(this, gso)
        isLoginTab = true

        // The two tabs are added in this order. The listener maps it.position == 0 to the login
        // fragment and any other value to signup.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setTag(0).setText(resources.getString(StringIds.account_action_login)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setTag(1).setText(resources.getString(StringIds.account_action_signup)))

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // A null tab is ignored. Every position other than 0 yields the signup fragment.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val fragmentObject = if (it.position == 0) AccountLoginFragment.create() else AccountSignupFragment.newInstance()
                    switchFragment(fragmentObject)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        binding.googleLoginButton.setOnClickListener { startGoogleSignIn(signInClient, this, it) }
        binding.facebookLoginButton.setOnClickListener { loginWithFacebook(this, it) }
    }

    /**
     * Replaces whatever fragment is in the container. No back stack entry is added, so Back cannot
     * bring the replaced fragment back.
     */
    private fun switchFragment(fragment: Fragment) {
        isLoginTab = !isLoginTab
        binding.fragmentContainer.alpha = 0f           // update the alpha to 0 before starting the animation
        val tran = supportFragmentManager.beginTransaction()
        tran.replace(binding.fragmentContainer.id, fragment)

        // The 400 ms fade starts before commit, and commit is scheduled rather than run at once,
        // so the new fragment appears while the container fades in.
        binding.fragmentContainer.animate().alpha(1f).setDuration(400).start()
        tran.commit()
    }

    /**
     * The body is empty, so no request state delivered to the controller changes the screen.
     */
    override fun onResponse(requester: HttpClient, reqState: RequestState, exception: Exception?) {

    }

    companion object {

        // logs in with Facebook, or logs out when a Facebook session already exists
        private fun loginWithFacebook(controller: LoginController, someView: View) {
            // Asks for the email, public_profile and user_location read permissions. The result
            // arrives later through onActivityResult and facebookCallback.
            if (AccessToken.getCurrentAccessToken() == null) LoginManager.getInstance().logInWithReadPermissions(controller, listOf("email", "public_profile", "user_location"))
            else LoginManager.getInstance().logOut()
        }

        private fun startGoogleSignIn(googleSignInClient: GoogleSignInClient, controller: LoginController, view: View) {
            val signInIntent = googleSignInClient.signInIntent
            // signInLauncher is registered as the activity is constructed, because the Activity
            // Result API requires registration before the activity starts. Its callback hands the
            // result to onGoogleSignInResult.
            controller.signInLauncher.launch(signInIntent)
        }

        private fun onGoogleSignInResult(controller: LoginController, result: ActivityResult) {
            // A result with no Intent is ignored, as is a null or unsuccessful sign-in result,
            // with nothing logged or shown.
            result.data?.let { data ->
                val signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                if (signInResult != null && signInResult.isSuccess) {
                    val account: GoogleSignInAccount? = signInResult.signInAccount
                    // A null account throws at !!. The idToken is sent with the tag "g", as
                    // Facebook uses "f".
                    val idToken: String = account?.idToken!!
                    AccountLoginService.sendOAuthLogin(controller, controller, "g", idToken)
                }
            }
        }

    }
}
