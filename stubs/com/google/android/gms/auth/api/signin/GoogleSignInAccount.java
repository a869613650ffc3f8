// Stand-in for Google Play services auth (com.google.android.gms:play-services-auth).
package com.google.android.gms.auth.api.signin;

/**
 * Only four fields; Play services' class also has getPhotoUrl and getServerAuthCode.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String idToken;
    private final String displayName;

    GoogleSignInAccount(String id, String email, String idToken, String displayName) {
        this.id = id;
        this.email = email;
        this.idToken = idToken;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }
}
