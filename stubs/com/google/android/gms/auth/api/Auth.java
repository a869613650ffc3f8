// Stand-in for com.google.android.gms.auth.api.Auth (play-services-auth), not available here.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class Auth {
    /** Not signed in: every result has status SIGN_IN_REQUIRED and no account. */
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            // The intent is ignored; the library reads the sign-in result out of it.
            return new GoogleSignInResult(null,
                    new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "not signed in"));
        }
    };

    private Auth() {
    }
}
