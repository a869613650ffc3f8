// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), not available here.
// Nobody can sign in to Facebook through the stand-in, so there is never a current token.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** Null: not signed in. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
