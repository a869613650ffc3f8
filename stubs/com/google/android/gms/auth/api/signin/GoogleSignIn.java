// Stand-in for Google Play services auth (com.google.android.gms:play-services-auth).
// Sign-in is unavailable: no account is ever signed in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Always null; the library returns the last signed-in account.
        return null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Ignores the intent and always fails.
        return Tasks.forException(new ApiException(
                new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED, "Google sign-in is unavailable")));
    }
}
