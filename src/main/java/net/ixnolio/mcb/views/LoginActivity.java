/*
 * Signs a user in by one of three routes (Facebook, Google, or a typed nickname) and registers the
 * resulting identity with the host API. Each route ends in sendUserInfo with an id whose prefix
 * names its source ("FB-", "GG-" or "UDID-") plus a display name. That method posts both as a form
 * and shows a loading view; on a parsed reply it saves the user session and closes the screen.
 * Facebook and Google results return through onActivityResult, which must forward them to the
 * Facebook callback manager registered in onCreate.
 */
package net.ixnolio.mcb.views;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.Arrays;

import app.core.AppUtils;
import app.base.DateFontSpan;
import app.core.FontHelper;
import app.core.UserSession;

import json.JsonReadException;
import json.UncheckedJsonObject;

import net.ixnolio.mcb.MyApplication;
import net.ixnolio.mcb.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    public TextInputLayout nicknameInput;
    public CallbackManager callbackManager;
    /**
     * Request code that marks the Google sign-in activity result; onActivityResult checks for it.
     */
    public  final int signInRequestCode = 1001;
    public GoogleSignInClient googleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar colouring needs API 21; the translucent flag is cleared and the
        // draw-system-bars flag is set so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_mode_forground));
        }

        if(getSupportActionBar() != null){
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dark_mode_forground2)));
            getSupportActionBar().setElevation(0); //elevation
            SpannableString loginTitle = new SpannableString(getString(R.string.title_login));
            loginTitle.setSpan(new DateFontSpan(this),0 ,loginTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(loginTitle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_login);

        CardView loginFacebookBtn = findViewById(R.id.login_with_facebook_btn);
        CardView loginGoogleBtn = findViewById(R.id.login_with_google_btn);

        // Google sign-in needs Play Services, so its button is hidden when they are unavailable;
        // the client below is still built.
        if(!AppUtils.isPlayServicesAvailable(this)){
            loginGoogleBtn.setVisibility(View.GONE);
        }

        nicknameInput = findViewById(R.id.nickname_input);

        nicknameInput.setTypeface(FontHelper.getRegularTypeface(LoginActivity.this));
        ((TextView)loginFacebookBtn.findViewWithTag("label")).setTypeface(FontHelper.getRegularTypeface(LoginActivity.this));
        ((TextView)loginGoogleBtn.findViewWithTag("label")).setTypeface(FontHelper.getRegularTypeface(LoginActivity.this));


        ((TextView) findViewById(R.id.label_caption)).setTypeface(FontHelper.getRegularTypeface(getApplicationContext()));
        ((TextView) findViewById(R.id.label_caption2)).setTypeface(FontHelper.getRegularTypeface(getApplicationContext()));
        Button sendNicknameBtn = findViewById(R.id.send_user_info_click);
        sendNicknameBtn.setTypeface(FontHelper.getRegularTypeface(getApplicationContext()));
        sendNicknameBtn.setOnClickListener(view -> submitNickname(view));

        //initGoogleLoginClient
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build());
        // Created before the Facebook callback is registered and before any login can start, since
        // onActivityResult forwards every result to it.
        callbackManager = CallbackManager.Factory.create();
        loginGoogleBtn.setOnClickListener(view -> startGoogleSignIn(view));
        loginFacebookBtn.setOnClickListener(view -> startFacebookLogin(view));


        //handle facebook response
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onError(FacebookException error) {
                    }

                    @Override
                    public void onSuccess(LoginResult result) {
                        // The profile is read after login; when it is still null, the success
                        // result is dropped and no request is sent.
                        Profile currentProfile = Profile.getCurrentProfile();
                        if(currentProfile!=null){
                            performLogin(LoginActivity.this,"FB-"+currentProfile.getId(),currentProfile.getName());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

        });

    }


    private void startGoogleSignIn(View view) {
        // The account comes back in onActivityResult under signInRequestCode.
        startActivityForResult(googleSignInClient.getSignInIntent(), signInRequestCode);
    }


    private void startFacebookLogin(View view) {
        // Asks for public profile and email read permissions; the outcome reaches the callback
        // registered in onCreate by way of onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //forward result to the facebook callback manager
        callbackManager.onActivityResult(requestCode,resultCode,data);

        super.onActivityResult(requestCode, resultCode, data);

        // Google results are recognised by request code; getResult throws ApiException on failure
        // or cancel, which is only logged, so the screen stays open.
        if(requestCode == signInRequestCode){
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount user = task.getResult(ApiException.class);
                if(user != null) {
                    sendUserInfo("GG-"+user.getId(),user.getDisplayName());
                }else{
                    Log.e("user","null");
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home/up closes the screen; every item is reported as handled because true is returned
        // for all ids.
        if (id == android.R.id.home) {
            this.finish();
        }
        return true;
    }

     /**
      * Static entry used by the anonymous Facebook callback to reach the instance's sendUserInfo.
      */
     public static void performLogin(LoginActivity self, String public_id, String nicknmae) {
        self.sendUserInfo(public_id,nicknmae);
    }

    private void submitNickname(View view) {
        // Line breaks are stripped before validation, so "ab" typed over two lines as "a" and "b"
        // becomes "ab", joined without a space.
        String nickname = nicknameInput.getEditText().getText().toString().replace("\n","");

        if(nickname.isEmpty()){
            nicknameInput.setError(getResources().getString(R.string.nickname_required_alert));
        }else if(containsProfanity(nickname)){
            nicknameInput.setError(getResources().getString(R.string.nickname_bad_alert));
        }else{
            nicknameInput.setError(null);
            // The device's Android id, prefixed with "UDID-", serves as the public id when signing
            // in by nickname alone.
            String android_id_holder = "UDID-"+ Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            sendUserInfo(android_id_holder,nickname);
        }

    }

    /**
     * Checks the input against a fixed word list as whole words only, and case-sensitively: "my
     * ass" matches because word boundaries surround the term, while "class" does not because no
     * boundary precedes "ass". Each entry goes into the pattern as is, and every entry is checked
     * even after a match.
     */
    public final boolean containsProfanity(String word) {

        String[] profaneWords = new String[]{"fuck", "dick", "ass", "kiss", "عاشق", "خادم", "مقتدى الصدر", "كس", "زب", "عير", "كلب", "وهابي", "شيعي", "شيعة", "ساقط"};
        boolean containsWord = false;
        for (int i = 0; i < profaneWords.length; i++) {
            if (word.matches(".*\\b" + profaneWords[i] + "\\b.*")) containsWord = true;
        }
        return containsWord;
    }

    public final void sendUserInfo(String public_id, String nickname) {

        // Guards against a missing id or name from any login route, for example a Google account
        // without a display name.
        if (nickname == null || public_id == null) {
            //show alert
            Toast.makeText(this, getResources().getString(R.string.error_trying_login), Toast.LENGTH_SHORT).show();
            return;
        }

        //make log analytics event
        AppUtils.logAnalyticsEvent(this,"User_Login","User_Login","User_Login");

        FormBody.Builder params = new FormBody.Builder();

        params.add("nickname", nickname);
        params.add("public_id", public_id);

        Request request = new Request.Builder()
                .url(AppUtils.buildHostApiUrl("user/add"))
                .post(params.build())
                .build();
        //new call okhttp
        OkHttpClient client = MyApplication.httpClient;
        // fall back to a fresh client when the shared one is not available
        if (client == null) {
            // Builds a new client only when the shared one is null; if construction fails, the
            // method returns at the next null check without showing the loading view or sending
            // anything.
            try {
                client = new OkHttpClient();
            } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
                e.printStackTrace();
                client = null;
            }
        }
        if(client ==null )return;

        // Shown before the call is queued; it is hidden again on failure or after the user is
        // saved.
        findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
        Call callInstance = client.newCall(request);

        // Routed through the Firebase Performance wrapper so the request is measured; OkHttp runs
        // these callbacks on a background thread, hence the runOnUiThread calls for view work.
        FirebasePerfOkHttpClient.enqueue(callInstance, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply outside the 200–299 range is closed and handled as a failure, with the
                // status in the message, so the user sees the same error toast.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response));
                    return;
                }

                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The body is read fully as a string and parsed before switching threads;
                        // a JSON parse error is only logged.
                        UncheckedJsonObject responseJsonData = new UncheckedJsonObject(responseBody.string());
                        LoginActivity.this.runOnUiThread( () -> saveUserAndFinish(responseJsonData));
                    }
                } catch (JsonReadException e) {
                    Log.e("exptionn", e.getMessage());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LoginActivity.this.runOnUiThread(() -> {
                    findViewById(R.id.loading_view).setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.error_trying_login), Toast.LENGTH_SHORT).show();
                });
            }

            private void saveUserAndFinish(UncheckedJsonObject responseJsonData) {
                // Persists the server's reply as the session, then hides the loading view and
                // closes the screen.
                UserSession.saveUser(LoginActivity.this.getApplicationContext(),responseJsonData);
                findViewById(R.id.loading_view).setVisibility(View.GONE);
                finish();
            }


        });

    }

}
