// Stand-in for Google Play services auth (com.google.android.gms:play-services-auth).
// Google sign-in is unavailable in this build: the sign-in Intent opens the stand-in
// SignInHubActivity, which closes at once, and every result reads "not signed in".
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class);
    }

    /**
     * Completes at once with no work; the library signs the current account out.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        return Tasks.forResult(null);
    }
}
