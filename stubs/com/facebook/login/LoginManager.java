// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), not available here.
// Sign-in is unavailable: a login request answers the registered callback with onError
// ("not signed in"); logOut has nothing to clear.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /**
     * The callbackManager is ignored and only the last callback is kept; in the SDK, results reach
     * the callback through that manager's onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                target.onError(new FacebookException("Facebook sign-in is unavailable: not signed in")));
    }

    public void logOut() {
    }
}
